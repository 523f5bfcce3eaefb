/*
 * Drives a RecyclerView that mixes several row kinds from one list of BaseModel items.
 * getItemViewType reads each model's item type, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder casts both the holder and the model back to fill in text,
 * icons, badges and banner images. Nine grid codes share one square cell layout, and the
 * outside-link row also takes a size, both a quarter of the screen width read at construction.
 * Every click is forwarded to one OnMessageItemClickListener, which may be unset. Each model's
 * class must match its item type, or the casts in onBindViewHolder throw.
 */
package com.gartavio.renda.Message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gartavio.renda.R;
import com.rensavan.utils.AndroidUtil;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;

public class MessageAdapter extends RecyclerView.Adapter {

    /**
     * 标题栏布局管理
     */
    public static final int ITEM_TYPE_HEADER = 99;
    /**
     * 一般切分
     */
    public static final int ITEM_TYPE_SECTION_HEADER = 100;
    /**
     * GridView布局
     */
    public static final int ITEM_TYPE_GRID = 101;
    /**
     * 消息内容
     */
    public static final int ITEM_TYPE_MESSAGE = 102;
    /**
     * Footer布局管理
     */
    public static final int ITEM_TYPE_FOOTER = 103;
    /**
     * 外部链接
     */
    public static final int ITEM_TYPE_OUTSIDE = 104;
    /**
     * 门户item
     */
    public static final int ITEM_TYPE_DOOR = 111;
    /**
     * 会议item
     */
    public static final int ITEM_TYPE_METTING = 112;

    /**
     * 新浪微博item
     */
    public static final int ITEM_TYPE_SINA = 113;

    /**
     * 代表之家item
     */
    public static final int ITEM_TYPE_DEPUTY = 114;

    /**
     * 代表工作item
     */
    public static final int ITEM_TYPE_DEPUTY_WORK = 115;

    /**
     * 移动应用item
     */
    public static final int ITEM_TYPE_APPLICATION = 116;
    /**
     * 邮箱item
     */
    public static final int ITEM_TYPE_EMAIL = 117;
    /**
     * 轮播图item
     */
    public static final int ITEM_TYPE_BANNER = 118;

    /**
     * 微信
     */
    public static final int ITEM_TYPE_WECHAT = 119;
    /**
     * 门户station
     */
    public static final int ITEM_TYPE_MORE = 120;

    /**
     * Used to inflate every row layout and to resolve grid drawables.
     */
    private Context mcontext;

    /**
     * 布局管理model的数据
     */
    private ArrayList<BaseModel> baseModelArrayList = new ArrayList<>();

    /**
     * Holder most recently built by onCreateViewHolder; each matched case overwrites it before it
     * is returned.
     */
    private RecyclerView.ViewHolder viewHolder;

    /**
     * Screen width from AndroidUtil.getScreenWidth, read once in the constructor and not updated
     * afterwards; outside-link and grid cells are sized to a quarter of it.
     */
    private int width_height = 0;

    public MessageAdapter(Context context) {
        this.mcontext = context;
        width_height = AndroidUtil.getScreenWidth(context);
    }


    /**
     * The returned code is whatever the model stores, so each model must carry one of the
     * ITEM_TYPE constants for onCreateViewHolder and onBindViewHolder to handle it.
     */
    @Override
    public int getItemViewType(int position) {
        BaseModel baseModel = baseModelArrayList.get(position);
        return baseModel.getItemType();
    }

    /**
     * Builds a holder for the view type only; data is filled in later by onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_HEADER:
                viewHolder = new MessageHeaderViewHodler(LayoutInflater.from(mcontext).inflate(R.layout.item_message_header, parent, false));
                break;
            case ITEM_TYPE_SECTION_HEADER:
                viewHolder = new MessageSectionHeaderViewHodler(LayoutInflater.from(mcontext).inflate(R.layout.item_message_section_header, parent, false));
                break;
            case ITEM_TYPE_FOOTER:
                viewHolder = new MessageFooterViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_message_footer, parent, false));
                break;
            case ITEM_TYPE_OUTSIDE:
                //外链布局宽度屏幕的四分之一
                int out_width_height = width_height / 4;
                viewHolder = new MessageOutSideViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_message_outside, parent, false), out_width_height);
                break;
            case ITEM_TYPE_DOOR:
            case ITEM_TYPE_METTING:
            case ITEM_TYPE_SINA:
            case ITEM_TYPE_DEPUTY:
            case ITEM_TYPE_DEPUTY_WORK:
            case ITEM_TYPE_APPLICATION:
            case ITEM_TYPE_EMAIL:
            case ITEM_TYPE_WECHAT:
            case ITEM_TYPE_MORE:
                // Inflated without a parent, so the root's XML layout params are dropped; the next
                // lines replace them with explicit square params.
                View view = LayoutInflater.from(mcontext).inflate(R.layout.item_message_grid, null, false);
                // Integer division: a 1080 px screen gives 270 px squares, and so does 1082 px.
                int grid_width_height = width_height / 4;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(grid_width_height, grid_width_height);
                view.setLayoutParams(layoutParams);
                viewHolder = new MessageGridViewHolder(view, mcontext);
                break;
            case ITEM_TYPE_MESSAGE:
                viewHolder = new MessageContentViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.item_message_content, parent, false));
                break;
            case ITEM_TYPE_BANNER:
                viewHolder = new ScrollBannerViewHolder(LayoutInflater.from(mcontext).inflate(R.layout.view_pub_carousel, parent, false));
                break;
            default:
                break;

        }
        return viewHolder;
    }

    /**
     * The type is looked up again from the model at this position, so the holder and model casts
     * below rely on the same item type that chose the holder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case ITEM_TYPE_HEADER:
                MessageHeaderViewHodler messageHeaderViewHodler = (MessageHeaderViewHodler) holder;
                // The header reports through the grid callback with its own adapter position, so
                // the listener tells it apart by position.
                messageHeaderViewHodler.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMessageItemClickListener != null) {
                            onMessageItemClickListener.onGridItemClickListener(position);
                        }
                    }
                });
                break;
            case ITEM_TYPE_FOOTER:
                // The footer has nothing to bind.
                MessageFooterViewHolder messageFooterViewHolder = (MessageFooterViewHolder) holder;
                break;

            case ITEM_TYPE_OUTSIDE:
                MessageOutSideViewHolder outSideViewHolder = (MessageOutSideViewHolder) holder;
                // Each of the four areas reports a fixed index rather than the adapter position: 0
                // for getDaibiaoRelative, 1 for getSubSystemRelative, 2 for getWechatRelative and
                // 3 for getSinaRelative.
                outSideViewHolder.getDaibiaoRelative().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMessageItemClickListener != null) {
                            onMessageItemClickListener.onGridItemOutsideClickListener(0);
                        }
                    }
                });
                outSideViewHolder.getSubSystemRelative().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMessageItemClickListener != null) {
                            onMessageItemClickListener.onGridItemOutsideClickListener(1);
                        }
                    }
                });
                outSideViewHolder.getWechatRelative().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMessageItemClickListener != null) {
                            onMessageItemClickListener.onGridItemOutsideClickListener(2);
                        }
                    }
                });
                outSideViewHolder.getSinaRelative().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMessageItemClickListener != null) {
                            onMessageItemClickListener.onGridItemOutsideClickListener(3);
                        }
                    }
                });
                break;
            case ITEM_TYPE_SECTION_HEADER:
                MessageSectionHeaderViewHodler messageSectionHeaderViewHodler = (MessageSectionHeaderViewHodler) holder;
                // The model at this position must be a MessageSectionHeaderModel.
                MessageSectionHeaderModel messageSectionHeaderModel = (MessageSectionHeaderModel) baseModelArrayList.get(position);
                messageSectionHeaderViewHodler.getHeaderTextView().setText(messageSectionHeaderModel.getHeaderTitle());
                break;
            case ITEM_TYPE_DOOR:
            case ITEM_TYPE_METTING:
            case ITEM_TYPE_SINA:
            case ITEM_TYPE_DEPUTY:
            case ITEM_TYPE_DEPUTY_WORK:
            case ITEM_TYPE_APPLICATION:
            case ITEM_TYPE_EMAIL:
            case ITEM_TYPE_WECHAT:
            case ITEM_TYPE_MORE:
                MessageGridViewHolder messageGridViewHolder = (MessageGridViewHolder) holder;
                final MessageGridModel messageGridModel = (MessageGridModel) baseModelArrayList.get(position);
                // A drawable id of 0 is treated as no icon; then neither the icon nor the title is
                // set, and the views keep what they showed before.
                if (messageGridModel.getDrawable() != 0) {
                    messageGridViewHolder.getGridImageView().setImageDrawable(mcontext.getResources().getDrawable(messageGridModel.getDrawable()));
                    messageGridViewHolder.getGridTextView().setText(messageGridModel.getGridTitle());
                }
                // The badge is set on every bind, even when the icon and title are skipped.
                messageGridViewHolder.setBadgeValue(messageGridModel.getBadgeValue());
                messageGridViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMessageItemClickListener != null) {
                            // Passes the position captured at bind time.
                            onMessageItemClickListener.onGridItemClickListener(position);
                        }
                    }
                });
                break;
            case ITEM_TYPE_MESSAGE:
                MessageContentViewHolder messageContentViewHolder = (MessageContentViewHolder) holder;
                // The model at this position must be a MessageContentModel; its text fills the row
                // and a click reports this position.
                MessageContentModel messageContentModel = (MessageContentModel) baseModelArrayList.get(position);
                messageContentViewHolder.getMessageTextView().setText(messageContentModel.getMessageContent());
                messageContentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMessageItemClickListener != null) {
                            onMessageItemClickListener.onMessageItemClickListener(position);
                        }
                    }
                });
                break;
            case ITEM_TYPE_BANNER:
                final ScrollBannerViewHolder scrollBannerViewHolder = (ScrollBannerViewHolder) holder;
                final BannerModel bannerModel = (BannerModel) baseModelArrayList.get(position);
                // The slide images are reset from the model each time the row is bound.
                scrollBannerViewHolder.setImageDatas(bannerModel.getHomeDataBanners());
                scrollBannerViewHolder.getBanner().setOnBannerClickListener(new OnBannerClickListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if (onMessageItemClickListener != null) {
                            //banner从1开始数，position到1 ，实际上应该是加.setPositionNumber（-1）方法,xml中直接设置出现一点小bug
                            onMessageItemClickListener.onBannerItemClickListener(bannerModel.getHomeDataBanners().get(position-1));
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One row per model, so an empty list shows nothing.
        return baseModelArrayList.size();
    }

    /**
     * Returns the live list, so edits made through it appear only after the adapter is notified.
     */
    public ArrayList<BaseModel> getBaseModelArrayList() {
        return baseModelArrayList;
    }

    /**
     * Only swaps the list reference; the list is redrawn only after the caller notifies the
     * adapter.
     */
    public void setBaseModelArrayList(ArrayList<BaseModel> baseModelArrayList) {
        this.baseModelArrayList = baseModelArrayList;
    }

    /**
     * May be null; every click handler checks it and does nothing when it is unset.
     */
    private OnMessageItemClickListener onMessageItemClickListener;

    public OnMessageItemClickListener getOnMessageItemClickListener() {
        return onMessageItemClickListener;
    }

    public void setOnMessageItemClickListener(OnMessageItemClickListener onMessageItemClickListener) {
        this.onMessageItemClickListener = onMessageItemClickListener;
    }

    /**
     * Grid and header rows report an adapter position, outside links report a fixed 0–3 index,
     * message rows report a position, and banner clicks report the tapped MessageNewsModel itself.
     */
    public interface OnMessageItemClickListener {
        //gridview 的Item点击监听
        public void onGridItemClickListener(int position);

        //外部链接的点击监听
        public void onGridItemOutsideClickListener(int position);

        //message的点击事件监听
        public void onMessageItemClickListener(int position);

        //Banner的点击监听
        public void onBannerItemClickListener(MessageNewsModel messageNewsModel);
    }
}
