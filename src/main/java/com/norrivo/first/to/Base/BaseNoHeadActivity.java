package com.norrivo.first.to.Base;

/**
 * A screen without a title bar: the layout of getLayoutId() fills the window.
 */
public abstract class BaseNoHeadActivity extends BaseActivity {
}
