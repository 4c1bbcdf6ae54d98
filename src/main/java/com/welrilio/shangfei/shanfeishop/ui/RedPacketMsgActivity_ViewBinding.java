/*
 * Connects RedPacketMsgActivity's fields to the views of its inflated layout. The constructor
 * looks up each id under a source view, the whole window by default, and assigns the result to the
 * activity's package-visible field. unbind clears the stored target first and then sets every
 * field back to null. A second call throws, because the target is already gone.
 */
package com.welrilio.shangfei.shanfeishop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrilio.shangfei.shanfeishop.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The binder's lifetime is tied to one activity instance, and only target links the two.
 */
public class RedPacketMsgActivity_ViewBinding implements Unbinder {
    private RedPacketMsgActivity target;

    @UiThread
    public RedPacketMsgActivity_ViewBinding(RedPacketMsgActivity target) {
        // Using the decor view as the source means every view in the window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedPacketMsgActivity_ViewBinding(RedPacketMsgActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted field name only appears in that error message.
        target.redMsgHead = Utils.findRequiredViewAsType(source, R.id.red_msg_head, "field 'redMsgHead'", ImageView.class);
        target.redMsgName = Utils.findRequiredViewAsType(source, R.id.red_msg_name, "field 'redMsgName'", TextView.class);
        target.redMsgGu = Utils.findRequiredViewAsType(source, R.id.red_msg_gu, "field 'redMsgGu'", TextView.class);
        target.redMsgMoney = Utils.findRequiredViewAsType(source, R.id.red_msg_money, "field 'redMsgMoney'", TextView.class);
        target.redMsgUser1 = Utils.findRequiredViewAsType(source, R.id.red_msg_user1, "field 'redMsgUser1'", CircleImageView.class);
        target.redMsgUser2 = Utils.findRequiredViewAsType(source, R.id.red_msg_user2, "field 'redMsgUser2'", CircleImageView.class);
        target.redMsgUser3 = Utils.findRequiredViewAsType(source, R.id.red_msg_user3, "field 'redMsgUser3'", CircleImageView.class);
        target.redMsgUser4 = Utils.findRequiredViewAsType(source, R.id.red_msg_user4, "field 'redMsgUser4'", CircleImageView.class);
        target.redMsgUser5 = Utils.findRequiredViewAsType(source, R.id.red_msg_user5, "field 'redMsgUser5'", CircleImageView.class);
        target.redMsgUser6 = Utils.findRequiredViewAsType(source, R.id.red_msg_user6, "field 'redMsgUser6'", CircleImageView.class);
        target.redMsgUserCount = Utils.findRequiredViewAsType(source, R.id.red_msg_user_count, "field 'redMsgUserCount'", TextView.class);
        target.redMsgContent = Utils.findRequiredViewAsType(source, R.id.red_msg_content, "field 'redMsgContent'", TextView.class);
        target.redMsgCommentList = Utils.findRequiredViewAsType(source, R.id.red_msg_comment_list, "field 'redMsgCommentList'", RecyclerView.class);
        // The top-left button in the layout is stored in the activity's field named button.
        target.button = Utils.findRequiredViewAsType(source, R.id.top_left_button, "field 'button'", Button.class);
        target.advertistmentUrl = Utils.findRequiredViewAsType(source, R.id.advertisment_url, "field 'advertistmentUrl'", TextView.class);
        target.sendComment = Utils.findRequiredViewAsType(source, R.id.send_broadcast_comment, "field 'sendComment'", TextView.class);
        target.sendBroadcastCommentEdt = Utils.findRequiredViewAsType(source, R.id.send_broadcast_comment_edt, "field 'sendBroadcastCommentEdt'", EditText.class);
        target.loadImage = Utils.findRequiredViewAsType(source, R.id.imageOne, "field 'loadImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPacketMsgActivity target = this.target;
        // A second unbind fails fast here, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later call to unbind takes the exception
        // path.
        this.target = null;

        target.redMsgHead = null;
        target.redMsgName = null;
        target.redMsgGu = null;
        target.redMsgMoney = null;
        target.redMsgUser1 = null;
        target.redMsgUser2 = null;
        target.redMsgUser3 = null;
        target.redMsgUser4 = null;
        target.redMsgUser5 = null;
        target.redMsgUser6 = null;
        target.redMsgUserCount = null;
        target.redMsgContent = null;
        target.redMsgCommentList = null;
        target.button = null;
        target.advertistmentUrl = null;
        target.sendComment = null;
        target.sendBroadcastCommentEdt = null;
        target.loadImage = null;
    }
}
