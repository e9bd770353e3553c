// Stand-in for the NIM chat kit's message list adapter: each message is drawn by the view holder
// registered with NimUIKit for its attachment class, otherwise by the default holder (text, picture,
// location, or the message's text).
package com.netease.nim.uikit.session.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.custom.BubbleTextView;
import com.netease.nim.uikit.listener.LocationProvider;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends BaseAdapter {
    private final List<IMMessage> items;
    private final ViewHolderEventListener eventListener;
    private final List<Class<? extends MsgViewHolderBase>> holders = new ArrayList<>(NimUIKit.getViewHolders().values());

    public MsgAdapter(List<IMMessage> items, ViewHolderEventListener eventListener) {
        this.items = items;
        this.eventListener = eventListener;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return holders.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        MsgAttachment a = items.get(position).getAttachment();
        return a == null ? 0 : holders.indexOf(NimUIKit.getViewHolders().get(a.getClass())) + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgViewHolderBase holder;
        if (convertView == null) {
            int type = getItemViewType(position);
            try {
                holder = type == 0 ? new DefaultHolder() : holders.get(type - 1).newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            convertView = holder.create(this, parent);
        } else {
            holder = (MsgViewHolderBase) convertView.getTag();
        }
        holder.bind(items.get(position), position);
        return convertView;
    }

    /** What the custom message holders ask the chat screen to do. */
    public interface ViewHolderEventListener {
        void onRefundExchange();

        void onAgreeExchange(String weChatNumber);
    }

    private static class DefaultHolder extends MsgViewHolderBase {
        private BubbleTextView text;
        private ImageView image;

        @Override
        protected int getContentResId() {
            return 0;
        }

        @Override
        protected View inflate(ViewGroup parent) {
            LinearLayout content = new LinearLayout(context);
            text = new BubbleTextView(context);
            image = new ImageView(context);
            int size = (int) (120 * context.getResources().getDisplayMetrics().density);
            content.addView(text);
            content.addView(image, size, size);
            return content;
        }

        @Override
        protected void inflateContentView() {
        }

        @Override
        protected void bindContentView() {
            MsgAttachment a = message.getAttachment();
            boolean isImage = a instanceof ImageAttachment;
            image.setVisibility(isImage ? View.VISIBLE : View.GONE);
            text.setVisibility(isImage ? View.GONE : View.VISIBLE);
            text.setArrowOnRight(!isReceivedMessage());
            text.setOnClickListener(null);
            if (isImage) {
                Glide.with(context).load(new File(((ImageAttachment) a).getPath())).into(image);
            } else if (a instanceof LocationAttachment) {
                LocationAttachment l = (LocationAttachment) a;
                text.setText(message.getContent() + " " + l.getAddress());
                text.setOnClickListener(v -> {
                    LocationProvider provider = NimUIKit.getLocationProvider();
                    if (provider != null) provider.openMap(context, l.getLongitude(), l.getLatitude(), l.getAddress());
                });
            } else {
                text.setText(message.getContent());
            }
        }
    }
}
