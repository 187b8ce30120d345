/*
 * Carries one masterID, used as the body of getLiveDetailsInfo and as the reply payload type of
 * videoLike.
 */
package com.drarano.kuaigou.model.http.bean;

public class AnchorsBean {

   String masterID;

   public AnchorsBean(String masterID){
      this.masterID = masterID;
   }



}
