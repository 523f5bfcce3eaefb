// Stand-in for com.youth.banner.listener.OnBannerClickListener (youth Banner library): page clicks, counted from 1.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
