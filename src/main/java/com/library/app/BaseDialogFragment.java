/*
 * Base for dialog fragments with no title bar. A static factory packs the title, message, button
 * texts, cancel flag and, for a list dialog, its items into a Bundle. onCreate copies the fragment
 * arguments into a field and applies the cancel flag, and onCreateView inflates the subclass
 * layout and passes it to bindViews. The getters read the stored field, so they only return passed
 * values once onCreate has run.
 */
package com.library.app;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：弹窗基类
 */

public abstract class BaseDialogFragment extends DialogFragment {


    /**
     * Filled in onCreate; it is null before that or when no arguments were set, and then the text
     * getters return null.
     */
    private Bundle arguments;

    /**
     * The keys written here must match the ones the getters below read.
     */
    public static Bundle createArguments(String title, String message, String positive, String negative, boolean cancelable) {
        Bundle args = new Bundle();
        args.putString("dialog_title",title);
        args.putString("dialog_message",message);
        args.putString("dialog_positive",positive);
        args.putString("dialog_negative",negative);
        args.putBoolean("dialog_cancelable",cancelable);
        return args;
    }

    /**
     * The same arguments with a copy of the dialog's list, which getItems reads back, so a dialog the
     * system recreates still has it; the list must not be null.
     */
    public static Bundle createArguments(String title, String message, String positive, String negative, boolean cancelable,
                                         List<String> items) {
        Bundle args = createArguments(title, message, positive, negative, cancelable);
        args.putStringArrayList("dialog_items", new ArrayList<>(items));
        return args;
    }

    protected List<String> getItems(){
        return arguments == null ? null : arguments.getStringArrayList("dialog_items");
    }

    protected String getTitle(){
        return arguments == null ? null : arguments.getString("dialog_title");
    }

    protected abstract void bindViews(View view);

    protected String getContent(){
        return arguments == null ? null : arguments.getString("dialog_message");
    }

    protected String getConfirmText(){
        return arguments == null ? null : arguments.getString("dialog_positive");
    }

    protected String getSureText(){
        return getConfirmText();
    }

    protected String getCancelText(){
        return arguments == null ? null : arguments.getString("dialog_negative");
    }

    /**
     * When there are no arguments, or the flag is missing from them, this defaults to true and the
     * dialog can be cancelled.
     */
    protected boolean shouldCancel(){
        return arguments == null ? true : arguments.getBoolean("dialog_cancelable", true);
    }

    protected abstract int getLayoutId();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        // 先读取参数，shouldCancel()才能拿到传入的值
        arguments = getArguments();
        // This has to come after arguments is assigned, otherwise shouldCancel would always see
        // null and return true.
        setCancelable(shouldCancel());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through the hosting activity's inflater, so the fragment must be attached when
        // this runs; the view is not attached to container here.
        View view = getActivity().getLayoutInflater().inflate(getLayoutId(), container, false);
        bindViews(view);
        return view;
    }
}
