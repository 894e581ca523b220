/*
 * Renders comments with avatar, nickname and level, text, like count and time, and turns the like
 * count into a like button. A tap without a logged-in user only shows a toast. Otherwise the tap
 * sends likeComment through Retrofit. When both the HTTP call and the response body report
 * success, it raises the local like count, stamps the like time and redraws the list.
 */
package com.torratix.xiaoshuo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hss01248.net.util.StringUtils;
import com.torratix.xiaoshuo.R;
import com.torratix.xiaoshuo.bean.Comment;
import com.torratix.xiaoshuo.bean.HttpResponse;
import com.torratix.xiaoshuo.api2.ApiClient;
import com.torratix.xiaoshuo.manager.UserManager;
import com.torratix.xiaoshuo.util.ToastUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommentAdapter extends com.hss01248.net.adapter.CommonAdapter<Comment> {

    public CommentAdapter(Context context, List<Comment> data) {
        super(context, data, R.layout.item_comment);
    }

    @Override
    public void convert(com.hss01248.net.adapter.ViewHolder viewHolder, final int position, final Comment data) {
        SimpleDraweeView userAvatar = viewHolder.getView(R.id.comment_user_avatar);
        if (!StringUtils.isEmpty(data.getUser_avatar())) {
            userAvatar.setImageURI(Uri.parse(data.getUser_avatar()));
        }
        // For a user at level 3, the nickname line reads "name Lv.3".
        viewHolder.setText(R.id.comment_user_nickname, String.format("%s Lv.%d", data.getUser_name(), data.getUser_level()))
                .setText(R.id.comment_content, data.getContent())
                .setText(R.id.comment_like_num, String.valueOf(data.getLike_num()))
                .setText(R.id.comment_time, data.getCreatetime_human());
        TextView tvZan = viewHolder.getView(R.id.comment_like_num);
        // Both branches set the icon and the text colour, so a recycled row never keeps the
        // previous comment's like styling. setBounds is needed because setCompoundDrawables draws
        // a drawable at the size of its bounds.
        if (data.isLiked()) {
            //已经赞过
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_liked);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvZan.setCompoundDrawables(null, null, drawable, null);
            tvZan.setTextColor(mContext.getResources().getColor(R.color.red));
        } else {
            //没有赞过
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_like);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvZan.setCompoundDrawables(null, null, drawable, null);
            tvZan.setTextColor(mContext.getResources().getColor(R.color.gray_text_color));
        }
        viewHolder.getView(R.id.comment_like_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is looked up on each tap rather than when the row is bound, so logging
                // in while the list is open takes effect at once.
                if(UserManager.getInstance().getUser()==null){
                    ToastUtils.show("请先登录");
                }else{
                    String userid = UserManager.getInstance().getUser().getUserid();
                    ApiClient.getApi().likeComment(userid,data.getId()).enqueue(new Callback<HttpResponse>() {
                        @Override
                        public void onResponse(Call<HttpResponse> call, Response<HttpResponse> response) {
                            // The change is made on the bound Comment object, so
                            // notifyDataSetChanged redraws the row with the new count. A failed
                            // request is only logged.
                            if(response.isSuccessful()&&response.body().isSuccessful()){
                                data.setLike_num(data.getLike_num()+1);
                                // The like time is kept in whole seconds, so 1,700,000,000,123 ms
                                // becomes 1,700,000,000.
                                data.setZantime((int) (System.currentTimeMillis()/1000));
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpResponse> call, Throwable t) {
                            t.printStackTrace();
                        }
                    });
                }
            }
        });
    }
}
