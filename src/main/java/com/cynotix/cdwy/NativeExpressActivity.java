/*
 * A list screen that mixes text rows with native express ads. All buttons share the list data and
 * adapter. Loading appends 20 rows and requests one ad, inserted where that batch begins; clearing
 * empties the list and the standalone frame; a separate button loads a single ad into fl_native.
 * Both ad paths reuse one CJNativeExpress and pass the target view's current width with height 0.
 */
package com.cynotix.cdwy;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import cj.mobile.CJNativeExpress;
import cj.mobile.listener.CJNativeExpressListener;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressActivity extends AppCompatActivity {

    private ListView lv;
    private NativeExpressAdapter adapter;
    private List<NativeExpressBean> data = new ArrayList<>();
    private FrameLayout flNative;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_express);
        flNative = findViewById(R.id.fl_native);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.tv_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.clear();
                adapter.notifyDataSetChanged();
                flNative.removeAllViews();
            }
        });
        findViewById(R.id.tv_loaddata).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();

            }
        });
        findViewById(R.id.tv_loaddata_one).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getAd(flNative);
            }
        });
       lv = findViewById(R.id.lv);
       adapter = new NativeExpressAdapter(data);
       lv.setAdapter(adapter);
    }

    /**
     * With an empty list, startId is 0, rows 1 to 20 are added, and the ad goes in at index 0. A
     * second tap gives startId 20, or 21 if the first ad has already arrived.
     */
    private void initData() {
        int startId = data.size();
        for (int i = 1; i < 21; i++) {
            data.add(new NativeExpressBean("这是第"+i+"条内容"));
        }
        adapter.notifyDataSetChanged();

        // The second argument is (size - startId) / 5, which is 20 / 5 = 4 for every batch.
        getAd(startId, (data.size()-startId)/5);
    }

    private CJNativeExpress nativeExpress = new CJNativeExpress();
    private void getAd(int startId, int number){
        nativeExpress.loadAd(this, lv.getWidth(), 0, Common.NativeExpress, new CJNativeExpressListener() {

            @Override
            public void loadSuccess(View adFrameLayout) {
                // Inserting at startId shifts that batch's rows down by one. The index applies to
                // the list as it stands when the ad arrives, so if the list was cleared in between
                // and startId exceeds its size, add throws IndexOutOfBoundsException.
                data.add(startId, new NativeExpressBean(adFrameLayout));
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String s, String s1) {

            }

            @Override
            public void onShow(View adFrameLayout) {

            }

            @Override
            public void onClick(View adFrameLayout) {

            }

            @Override
            public void onClose(View adFrameLayout) {

            }
        });
    }
    private void getAd(ViewGroup frameLayout){
        // Each ad is appended, so repeated taps stack several ads in fl_native until the clear
        // button removes them.
        nativeExpress.loadAd(this, frameLayout.getWidth(), 0, Common.NativeExpress, new CJNativeExpressListener() {

            @Override
            public void loadSuccess(View adFrameLayout) {
                frameLayout.addView(adFrameLayout);
            }

            @Override
            public void onError(String s, String s1) {

            }

            @Override
            public void onShow(View adFrameLayout) {

            }

            @Override
            public void onClick(View adFrameLayout) {

            }

            @Override
            public void onClose(View adFrameLayout) {

            }
        });
    }

}
