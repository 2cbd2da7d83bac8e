package com.garratra.auction.ui.auction.bean;

import com.garratra.auction.base.BaseData;

/**
 * Whether the member follows the auction room.
 */
public class CheckRoomIsCollectionBean extends BaseData {

    private boolean data;

    public boolean isData() {
        return data;
    }
}
