/*
 * Builds request signatures for the login, profile, phone-binding and payment calls. Every method
 * joins its arguments into one name=value string, with keys in ascending alphabetical order and no
 * separators, always including the shared static consumerKey. It then passes that string, with the
 * caller's Key and NonceStr and the static secretKey, to SignMD5Util.createSign. Any exception
 * from signing is printed and turned into an empty string, so callers get "" instead of an
 * exception.
 */
package com.solveren.haima.PublicTools;

import com.solveren.haima.util.SignMD5Util;

public class GetSignData {
    /**
     * Both static fields are mutable and are read at call time, so whatever value they hold when a
     * method runs is the one signed.
     */
    public static String consumerKey="YOUR_CONSUMER_KEY";
    public static String secretKey="YOUR_SECRET_KEY";

    public static String getSMS(String pNo,String dCode,String country,long timestamp,String Key,String NonceStr){
        // For example, getSMS("5", "1", "CN", 1000, k, n) signs
        // consumerKey=<consumerKey>country=CNdCode=1pNo=5timestamp=1000. A null argument is
        // concatenated as the text null rather than failing.
        String parameterStr="consumerKey="+consumerKey+"country="+country+"dCode="+dCode+"pNo="+pNo+"timestamp="+timestamp;
        try {

           return SignMD5Util.createSign(Key, NonceStr, parameterStr, secretKey);
        }catch (Exception e){
            e.printStackTrace();
        }
      // Reached only when createSign throws; the empty string is the only failure signal returned.
      return "";
    }


    public static String getPhoneLogin(String pNo,String dCode,String vCode,long timestamp,String Key,String NonceStr){
        String parameterStr="consumerKey="+consumerKey+"dCode="+dCode+"pNo="+pNo+"timestamp="+timestamp+"vCode="+vCode;
        try {

            return SignMD5Util.createSign(Key, NonceStr, parameterStr, secretKey);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    public static String getPwdLogin(String pcd,String pwd,long timestamp,String Key,String NonceStr){
        String parameterStr="consumerKey="+consumerKey+"pcd="+pcd+"pwd="+pwd+"timestamp="+timestamp;
        try {

            return SignMD5Util.createSign(Key, NonceStr, parameterStr, secretKey);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    /**
     * operatorLogOn and getWxLogin sign the identical string, so for the same timestamp, Key and
     * NonceStr they return the same value.
     */
    public static String operatorLogOn(long timestamp,String Key,String NonceStr){
        String parameterStr="consumerKey="+consumerKey+"timestamp="+timestamp;
        try {

            return SignMD5Util.createSign(Key, NonceStr, parameterStr, secretKey);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    public static String getWxLogin(long timestamp,String Key,String NonceStr){
        String parameterStr="consumerKey="+consumerKey+"timestamp="+timestamp;
        try {

            return SignMD5Util.createSign(Key, NonceStr, parameterStr, secretKey);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    public static String getUserName(int uID,long timestamp,String Key,String NonceStr){
        // uID sorts after timestamp, so it is appended last: uID 7 at timestamp 1000 gives
        // consumerKey=<consumerKey>timestamp=1000uID=7.
        String parameterStr="consumerKey="+consumerKey+"timestamp="+timestamp+"uID="+uID;
        try {

            return SignMD5Util.createSign(Key, NonceStr, parameterStr, secretKey);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    public static String getUserSex(int uID,int newUSex,long timestamp,String Key,String NonceStr){
        String parameterStr="consumerKey="+consumerKey+"newUSex="+newUSex+"timestamp="+timestamp+"uID="+uID;
        try {
            return SignMD5Util.createSign(Key,NonceStr,parameterStr , secretKey);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    public static String setPhone(String uID,String pNo,String dCode,String vCode,long timestamp,String Key,String NonceStr){
        String parameterStr="consumerKey="+consumerKey+"dCode="+dCode+"pNo="+pNo+"timestamp="+timestamp+"uID="+uID+"vCode="+vCode;
        try {
            return SignMD5Util.createSign(Key, NonceStr, parameterStr, secretKey);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    public static String setAliPay(String mchID,String orderNumber,int cashRmb,long timestamp,String Key,String NonceStr){
        // cashRmb sorts before consumerKey, so both payment strings start with the amount rather
        // than the consumer key. Because cashRmb is an int, the amount is written with no decimal
        // point.
        String parameterStr="cashRmb="+cashRmb+"consumerKey="+consumerKey+"mchID="+mchID+"orderNumber="+orderNumber+"timestamp="+timestamp;
        try {
            return SignMD5Util.createSign(Key, NonceStr, parameterStr, secretKey);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
    public static String setWxPay(String uID,String orderNumber,int cashRmb,long timestamp,String Key,String NonceStr){
        String parameterStr="cashRmb="+cashRmb+"consumerKey="+consumerKey+"orderNumber="+orderNumber+"timestamp="+timestamp+"uID="+uID;
        try {
            return SignMD5Util.createSign(Key, NonceStr, parameterStr, secretKey);
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
