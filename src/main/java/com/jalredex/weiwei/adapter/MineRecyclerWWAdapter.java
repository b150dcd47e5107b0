/*
 * Binds menu rows from raw maps, showing the linkname value as text and the linkpic value as an
 * image resource.
 */
package com.jalredex.weiwei.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalredex.weiwei.R;

import java.util.List;
import java.util.Map;

/**
 * 我的页面菜单：linkname 名称，linkpic 图标（drawable id），linktype 由页面处理点击
 */
public class MineRecyclerWWAdapter extends BaseQuickAdapter<Map, BaseViewHolder> {

    public MineRecyclerWWAdapter(int layoutResId, List<Map> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Map item) {
        holder.setText(R.id.tv_linkName, String.valueOf(item.get("linkname")));
        // linkpic must hold an Integer: a missing key unboxes null and throws, and any other type
        // fails the cast. A missing linkname shows as the text null.
        holder.setImageResource(R.id.iv_linkPic, (Integer) item.get("linkpic"));
    }
}
