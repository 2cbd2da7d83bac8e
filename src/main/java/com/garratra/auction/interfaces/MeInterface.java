package com.garratra.auction.interfaces;

/**
 * Holds the screen that wants the address a user picks elsewhere.
 */
public class MeInterface {
    public static OnAddressResultListener onAddressResultListener;

    public static void setOnAddressResultListener(OnAddressResultListener listener) {
        onAddressResultListener = listener;
    }

    public interface OnAddressResultListener {
        void OnAddressResultRefresh(String address, String addressDetail);
    }
}
