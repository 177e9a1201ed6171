/*
 * Assigns each @BindView field of ChatActivity by calling finder.findRequiredViewAsType with the source, the layout id,
 * a description naming the field, and the expected view class. bind only creates a ViewUnbinder,
 * and that constructor does every assignment at once, so all fourteen fields are set by the time
 * bind returns. The target is kept in the unbinder.
 */
package com.norrivo.first.to.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norrivo.first.to.manager.AudioRecordButton;
import com.jz.jiaoyou.R;

/**
 * The type parameter lets subclasses of ChatActivity be bound with the same field list.
 */
public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new ChatActivity$$ViewBinder.ViewUnbinder<>(target, finder, source);
  }

  /**
   * All work happens in the constructor; nothing here is used after the fields are assigned except
   * the stored target.
   */
  protected static class ViewUnbinder<T extends ChatActivity> implements Unbinder {
    protected T target;

    /**
     * Each line passes the field's name in the description string, so a failing lookup can name
     * the field involved.
     */
    protected ViewUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.ivAppbarAction = finder.findRequiredViewAsType(source, R.id.iv_appbar_action, "field 'ivAppbarAction'", ImageView.class);
      target.freshChatLoad = finder.findRequiredViewAsType(source, R.id.fresh_chat_load, "field 'freshChatLoad'", SwipeRefreshLayout.class);
      target.buChatReply = finder.findRequiredViewAsType(source, R.id.bu_chat_reply, "field 'buChatReply'", Button.class);
      target.btChatSend = finder.findRequiredViewAsType(source, R.id.bt_chat_send, "field 'btChatSend'", Button.class);
      target.etChatContent = finder.findRequiredViewAsType(source, R.id.et_chat_Content, "field 'etChatContent'", EditText.class);
      target.tvAppbarAction = finder.findRequiredViewAsType(source, R.id.tv_appbar_action, "field 'tvAppbarAction'", TextView.class);
      target.rvChatContent = finder.findRequiredViewAsType(source, R.id.rv_chat_content, "field 'rvChatContent'", RecyclerView.class);
      target.iv_appbar_back = finder.findRequiredViewAsType(source, R.id.iv_appbar_back, "field 'iv_appbar_back'", ImageView.class);
      target.tv_appbar_title = finder.findRequiredViewAsType(source, R.id.tv_appbar_title, "field 'tv_appbar_title'", TextView.class);
      target.rl_chat_root = finder.findRequiredViewAsType(source, R.id.rl_chat_root, "field 'rl_chat_root'", RelativeLayout.class);
      target.rl_appbar_back = finder.findRequiredViewAsType(source, R.id.rl_appbar_back, "field 'rl_appbar_back'", RelativeLayout.class);
      target.iv_chat_add = finder.findRequiredViewAsType(source, R.id.iv_chat_add, "field 'iv_chat_add'", ImageView.class);
      target.iv_chat_voice = finder.findRequiredViewAsType(source, R.id.iv_chat_voice, "field 'iv_chat_voice'", ImageView.class);
      target.bu_chat_say = finder.findRequiredViewAsType(source, R.id.bu_chat_say, "field 'bu_chat_say'", AudioRecordButton.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        target.ivAppbarAction = null;
        target.freshChatLoad = null;
        target.buChatReply = null;
        target.btChatSend = null;
        target.etChatContent = null;
        target.tvAppbarAction = null;
        target.rvChatContent = null;
        target.iv_appbar_back = null;
        target.tv_appbar_title = null;
        target.rl_chat_root = null;
        target.rl_appbar_back = null;
        target.iv_chat_add = null;
        target.iv_chat_voice = null;
        target.bu_chat_say = null;
        target = null;
    }
  }
}
