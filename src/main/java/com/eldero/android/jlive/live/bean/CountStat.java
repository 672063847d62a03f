/*
 * Plain data holder for a live session's statistics: likes, shares, total and live visits, and
 * visit counts and percentages split between mobile and PC. Every value is kept as a String, and
 * the getters return exactly what was last set, or null if nothing was set. No value is parsed,
 * checked or derived from another.
 */
package com.eldero.android.jlive.live.bean;

import androidx.annotation.Keep;

/**
 * Stops R8/ProGuard shrinking from removing or renaming the class and its members.
 */
@Keep
public class CountStat {
  private  String likeCount;

  private  String liveVisitCount;

  private  String mobileVisitCount;

  /**
   * Stored as given; nothing here turns it into a number or requires it to add up with the PC
   * percentage.
   */
  private  String mobileVisitPercent;

  private  String pcVisitCount;

  private  String pcVisitPercent;

  private  String shareCount;

  /**
   * Not computed from the mobile and PC counts; it holds whatever was set.
   */
  private  String visitCount;



  public String getLikeCount() {
    return likeCount;
  }

  public String getLiveVisitCount() {
    return liveVisitCount;
  }

  public String getMobileVisitCount() {
    return mobileVisitCount;
  }

  public String getMobileVisitPercent() {
    return mobileVisitPercent;
  }

  public String getPcVisitCount() {
    return pcVisitCount;
  }

  public String getPcVisitPercent() {
    return pcVisitPercent;
  }

  public String getShareCount() {
    return shareCount;
  }

  public String getVisitCount() {
    return visitCount;
  }

  public void setLikeCount(String likeCount) {
    this.likeCount = likeCount;
  }

  public void setLiveVisitCount(String liveVisitCount) {
    this.liveVisitCount = liveVisitCount;
  }

  public void setMobileVisitCount(String mobileVisitCount) {
    this.mobileVisitCount = mobileVisitCount;
  }

  public void setMobileVisitPercent(String mobileVisitPercent) {
    this.mobileVisitPercent = mobileVisitPercent;
  }

  public void setPcVisitCount(String pcVisitCount) {
    this.pcVisitCount = pcVisitCount;
  }

  public void setPcVisitPercent(String pcVisitPercent) {
    this.pcVisitPercent = pcVisitPercent;
  }

  public void setShareCount(String shareCount) {
    this.shareCount = shareCount;
  }

  public void setVisitCount(String visitCount) {
    this.visitCount = visitCount;
  }


}
