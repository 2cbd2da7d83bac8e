/*
 * Holds one offer on an auction: the auction and its state, who made the offer (id, image, name),
 * and the offer's amount, message and time, each behind a plain getter and setter.
 */
package com.garratra.auction.ui.auction.bean;

public class GetAuctionNoticeListBean  {


    private int auctionId;
    private int auctionState;
    private int memberId;
    private String memberImg;
    private String memberName;
    /**
     * Amount, message and time are all Strings, so a caller must parse offerAmt before comparing
     * amounts. The field names are camelCase, unlike the snake_case of the other beans here.
     */
    private String offerAmt;
    private String offerMes;
    private String offerTime;

    public int getAuctionId() {
        return auctionId;
    }

    public void setAuctionId(int auctionId) {
        this.auctionId = auctionId;
    }

    public int getAuctionState() {
        return auctionState;
    }

    public void setAuctionState(int auctionState) {
        this.auctionState = auctionState;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberImg() {
        return memberImg;
    }

    public void setMemberImg(String memberImg) {
        this.memberImg = memberImg;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getOfferAmt() {
        return offerAmt;
    }

    public void setOfferAmt(String offerAmt) {
        this.offerAmt = offerAmt;
    }

    public String getOfferMes() {
        return offerMes;
    }

    public void setOfferMes(String offerMes) {
        this.offerMes = offerMes;
    }

    public String getOfferTime() {
        return offerTime;
    }

    public void setOfferTime(String offerTime) {
        this.offerTime = offerTime;
    }
}
