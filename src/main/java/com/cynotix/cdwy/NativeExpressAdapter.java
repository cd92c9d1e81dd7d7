/*
 * Backs a list view in which each row shows either its item's native ad view or, when the item has
 * no ad, the item's description text.
 */
package com.cynotix.cdwy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

public class NativeExpressAdapter extends BaseAdapter{
    List<NativeExpressBean> data;
    public NativeExpressAdapter(List<NativeExpressBean> data){
        this.data = data;
    }
    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // A new row is inflated on every call and convertView is ignored, so no reused row can
        // still hold an ad from another position.
        View item = LayoutInflater.from(context).inflate(R.layout.item_native_express, null);

        FrameLayout fl_ad = item.findViewById(R.id.fl_ad);
        TextView tv_desc = item.findViewById(R.id.tv_desc);

        // Both children start hidden so that only the branch taken below makes one of them
        // visible.
        tv_desc.setVisibility(View.GONE);
        fl_ad.setVisibility(View.GONE);

        if(data.get(position).getAd() == null){
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText(data.get(position).getDesc());
        }else{
            fl_ad.setVisibility(View.VISIBLE);
            View ad = data.get(position).getAd();
            // A view may have only one parent and addView fails if it already has one, so the ad's
            // previous container is emptied first; this also removes any other children of that
            // container.
            if(ad.getParent() != null){
                ((ViewGroup)ad.getParent()).removeAllViews();
            }
            fl_ad.addView(ad);
        }


        return item;
    }
}
