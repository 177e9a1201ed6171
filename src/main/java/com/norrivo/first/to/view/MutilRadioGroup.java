/*
 * A LinearLayout that keeps at most one RadioButton checked across its whole subtree, including
 * buttons nested inside child layouts, much like a RadioGroup. When a direct child is added,
 * ChildChangeListener walks its subtree, gives id-less buttons generated ids and attaches the
 * shared CheckedChangeListener; removing a child detaches it again. The selection lives in
 * checkedId, where -1 means none. When a button becomes checked, the previous one is unchecked
 * while internalCheck is set, so that button's own callback is ignored, and then checkListener is
 * told the new id.
 */
package com.norrivo.first.to.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 仿RadioGroup，支持嵌套在子布局中的RadioButton
 */
public class MutilRadioGroup extends LinearLayout {

    /**
     * Id of the checked button, or -1 for none; buttons are found again by this id through
     * findViewById.
     */
    private int checkedId = -1;
    /**
     * True only while the group toggles buttons itself, so CheckedChangeListener skips those
     * callbacks instead of re-entering the selection logic.
     */
    private boolean internalCheck = false;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * Registered as the real hierarchy listener; a listener set by the caller is kept in its
     * delegate and called afterwards.
     */
    private ChildChangeListener hierarchyListener;
    private OnCheckedChangeListener checkListener;

    public MutilRadioGroup(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        initListeners();
    }

    public MutilRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initListeners();
    }

    private void initListeners() {
        checkedListener = new CheckedChangeListener();
        hierarchyListener = new ChildChangeListener();
        // Goes through super because the overridden setter below only stores a delegate.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // Only the delegate is replaced, so the group's own wiring of buttons keeps running and
        // the caller still gets the events.
        hierarchyListener.delegate = listener;
    }

    /**
     * Changes the selection without calling checkListener. For example, with checkedId 5 and id 8,
     * button 5 is unchecked and 8 checked while internalCheck is true, then checkedId becomes 8.
     * Passing -1 clears the selection, and passing the id that is already checked returns at once.
     */
    public void setCheckWithoutNotification(int id) {

        if (id != -1 && id == checkedId) {
            return ;
        }

        internalCheck = true;
        if (checkedId != -1){
            setButtonChecked(checkedId, false);
        }

        if (id != -1) {
            setButtonChecked(id, true);
        }
        internalCheck = false;
        checkedId = id;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {

        // Runs before super.addView, so checked states are read before the hierarchy listener
        // attaches; every checked button found is recorded in turn, and the last one found is the
        // one that stays in checkedId.
        List<RadioButton> btns = findRadioButtons(child);
        if (null != btns && btns.size() > 0) {
            for (RadioButton btn : btns) {
                if (btn.isChecked()) {
                    internalCheck = true;
                    if (checkedId != -1) {
                        setButtonChecked(checkedId, false);
                    }
                    internalCheck = false;
                    setCheckedId(btn.getId());
                }
            }
        }

        super.addView(child, index, params);

    }

    /**
     * Depth-first in child order; the children of a RadioButton are not searched, and a view that
     * is neither a button nor a ViewGroup gives an empty list, never null.
     */
    private List<RadioButton> findRadioButtons(View child) {

        List<RadioButton> btns = new ArrayList<>();

        // 按钮的情况
        if (child instanceof RadioButton) {
            btns.add((RadioButton) child);
        } else if (child instanceof ViewGroup) {
            int counts = ((ViewGroup) child).getChildCount();
            for (int i = 0; i < counts; i++) {
                btns.addAll(findRadioButtons(((ViewGroup) child).getChildAt(i)));
            }
        }

        return btns;
    }

    /**
     * The only path that notifies checkListener.
     */
    private void setCheckedId(int id) {
        checkedId = id;
        if (checkListener != null) {
            checkListener.onRadioChecked(this, checkedId);
        }
    }

    private void setButtonChecked(int viewId, boolean checked) {
        // findViewById searches this group's entire subtree, so nested buttons are found; an id
        // that doesn't match a RadioButton is ignored.
        View checkedView = findViewById(viewId);
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        checkListener = listener;
    }


    public interface OnCheckedChangeListener {
        void onRadioChecked(MutilRadioGroup checkGroup, int checkItem);
    }

    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // isChecked is never read, so any state change made outside the group's own toggling
            // records this button as the checked one.
            if (!internalCheck) {
                internalCheck = true;
                if (checkedId != -1) {
                    setButtonChecked(checkedId, false);
                }
                internalCheck = false;
                int id = buttonView.getId();
                setCheckedId(id);
            }
        }
    }

    private class ChildChangeListener implements OnHierarchyChangeListener {

        private OnHierarchyChangeListener delegate;

        @SuppressLint("NewApi")
        @Override
        public void onChildViewAdded(View parent, View child) {

            // The hierarchy callback only fires for direct children, so buttons inserted later
            // deep inside an already added child are not wired here.
            if (parent == MutilRadioGroup.this) {
                List<RadioButton> btns = findRadioButtons(child);
                if (null != btns && btns.size() > 0) {
                    for (RadioButton btn : btns) {
                        // Selection is tracked by id, so buttons without one get a generated id;
                        // before API 17 generateViewId is unavailable and such buttons keep NO_ID.
                        if (btn.getId() == View.NO_ID && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                            int id = View.generateViewId();
                            btn.setId(id);
                        }
                        // Replaces any checked-change listener the button already had.
                        btn.setOnCheckedChangeListener(checkedListener);
                    }
                }
            }

            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            if (parent == MutilRadioGroup.this) {

                List<RadioButton> btns = findRadioButtons(child);
                if (null != btns && btns.size() > 0) {
                    for (RadioButton btn : btns) {
                        btn.setOnCheckedChangeListener(null);
                    }
                }
            }
            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }
        }
    }

    @Override
    public MutilRadioGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get this class's LayoutParams, so the lenient
        // setBaseAttributes below applies to them.
        return new MutilRadioGroup.LayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MutilRadioGroup.LayoutParams;
    }

    @Override
    protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new MutilRadioGroup.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(MutilRadioGroup.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(MutilRadioGroup.class.getName());
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr, int heightAttr) {
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }
}
