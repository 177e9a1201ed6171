/*
 * Shows a swipeable gallery of the images passed in through the launching intent. start packs the
 * starting index and the image list into extras. initViews reads them back, builds one PhotoView
 * per entry, hands the views to a pager adapter, jumps to the starting page and sets the title.
 * initData adds a listener that keeps the title as position+1 over pageCount as pages change.
 * pageCount is written by initViews and read by that listener, so the listener's text is only
 * right once initViews has run.
 */
package com.norrivo.first.to.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.norrivo.first.to.Base.BaseTitleActivity;
import com.norrivo.first.to.adapter.PicturePagerAdapter;
import com.norrivo.first.to.anim.CommPageTransformer;
import com.norrivo.first.to.bean.Image;
import com.jz.jiaoyou.R;
import com.library.image.ImageLoader2;
import com.library.image.ImageOptions;
import com.library.util.ActivityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:图片浏览界面
 */
public class PictureLookActivity extends BaseTitleActivity {
    @BindView(R.id.pic_viewpager)
    ViewPager mViewPager;
    /**
     * Number of images received, or 0 when the list extra is missing; both title updates use it as
     * the denominator.
     */
    private int pageCount;

    /**
     * The list is cast to Serializable for the extra, so the list object passed in must implement
     * it. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen.
     */
    public static void start(Context context, int currIndex, List<Image> imgUrlList) {
        System.out.println("currIndex===" + currIndex);
        Intent intent = new Intent(context, PictureLookActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("intent_key_INDEX", currIndex);
        intent.putExtra("intent_key_IMG_URL_LIST", (Serializable) imgUrlList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_look;
    }

    @Override
    protected String getTitleText() {
        // Placeholder title, replaced by initViews once the real index and count are known.
        return "0/0";
    }

    @Override
    protected void initViews() {
        ivLeft.setImageResource(R.drawable.img_profile_back);

        Intent intent = getIntent();
        if (intent != null) {
            // A missing index extra falls back to page 0.
            int currIndex = intent.getIntExtra("intent_key_INDEX", 0);
            List<Image> list = (List<Image>) intent.getSerializableExtra("intent_key_IMG_URL_LIST");
            PhotoView photoView;
            pageCount = list == null ? 0 : list.size();
            List<PhotoView> photoViewList = new ArrayList();
            // Views are built only when ActivityUtils.isListEmpty reports the list as non-empty;
            // otherwise the adapter receives an empty view list.
            if (!ActivityUtils.isListEmpty(list)) {
                for (Image imageBean : list) {
                    photoView = new PhotoView(this);
                    photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    photoView.enable();
                    // A null entry still gets a page showing the unload drawable. This keeps the
                    // page count equal to the list size, so indices line up with pageCount.
                    if (imageBean != null) {
                        // ImageLoader2 receives the entry's URL, the unload drawable as
                        // placeholder and this PhotoView as the target.
                        ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder().setUrl(imageBean.getImageUrl()).setPlaceholder(R.drawable.unload).setTarget(photoView).build();
                        ImageLoader2.getInstance().loadImage(PictureLookActivity.this, imageOptions);
                    } else {
                        photoView.setImageResource(R.drawable.unload);
                    }
                    photoViewList.add(photoView);
                }
            }
            PicturePagerAdapter adapter = new PicturePagerAdapter(photoViewList);
            mViewPager.setAdapter(adapter);
            mViewPager.setPageTransformer(true, new CommPageTransformer());
            mViewPager.setCurrentItem(currIndex);
            // The title is 1-based: currIndex 2 with 5 images reads "3/5".
            setTitle((currIndex + 1) + "/" + pageCount);
        }
    }

    @Override
    protected void initData() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is 0-based, so the first page shows "1/N", where N is the pageCount set
                // in initViews.
                setTitle((position + 1) + "/" + pageCount);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
