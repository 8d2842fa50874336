/*
 * Checks whether strings look like mobile phone numbers or citizen ID numbers, using a regex,
 * month/day range checks and a weighted checksum. isValidCitizenID upper-cases the input and picks
 * a path by length: 15 characters go through getInfof's date checks and then Convert, and 18
 * characters go through getInfoe, which checks the date and compares the last character against a
 * checksum table. The methods are static and share no state.
 */
package com.common.library.utils;

import android.text.TextUtils;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidateUtil {

	/**
	 * 验证手机号码
	 */
	public static boolean isValidPhone(String value) {	
		// Optional prefix 0, 86 or 17951, then a listed three-digit prefix, then exactly eight
		// digits; for example "8613812345678" is 86 + 138 + 12345678 and matches.
		String regex = "^(0|86|17951)?(13[0-9]|15[012356789]|17[678]|18[0-9]|14[57])[0-9]{8}$";  
		Pattern p=Pattern.compile(regex);  
		Matcher m=p.matcher(value);  
		return m.matches();
	}
	
	/**
	 * Only lengths 15 and 18 pass. In a 15-character number, non-digits where parseInt reads throw
	 * NumberFormatException instead of returning false.
	 */
	public static boolean isValidCitizenID(String identityCard){
		if(TextUtils.isEmpty(identityCard)) return false;
		// Upper-casing lets a trailing lowercase 'x' match the 'X' entry in getInfoe's checksum
		// table.
		String ll = identityCard.toUpperCase();
        //验证长度，处理15位和18位身份证号
        if(ll.length()==15){//15位身份证号码
            if(!getInfof(ll)) return false;
            try {
                Convert(ll);//转换成18位身份证号码
                return true;
            } catch (IOException e) {
                return false;
            }
        }else if(ll.length()==18){
            return getInfoe(ll);
        }
        //不是15位或18位，为假号码
        return false;
	}
	
	/**
	 * 15位身份证号处理
	 */
	public static boolean getInfof(String c){
	    int y,m,d,ci;
	    char[] ai;
	    // Positions 6-7 hold the year, 8-9 the month and 10-11 the day; "...800229..." gives y=80,
	    // m=2, d=29.
	    y=Integer.parseInt(c.substring(6, 8));//获取年份
	    m=Integer.parseInt(c.substring(8, 10));//获取月份
	    d=Integer.parseInt(c.substring(10, 12));//获取日
	    if(m<1||m>12||d<1||d>31||(d>30&&(m==4||m==6||m==9||m==11))){
	    return false; //判断月份和日是否正确
	    }
	    if(m==2){
	        // The two-digit year is read as 19xx, so 80 becomes 1980, and the y%4 test then allows
	        // 29 February.
	        y=y+1900;
		    if((y%4>0&&d>28)||(d>29)){
		       return false; //判断2月份是否正确
		    }
	    }
	    ai=c.toCharArray();//把身份证转换为字符数组
	    ci=Integer.parseInt(String.valueOf(ai[14]))%2;//取得性别
	    
	    return true;
	}
	
	/**
	 * 18位身份证号处理
	 */
	public static boolean getInfoe(String c){
		int y, m, d, i, s, j;
		int[] ai, wi;
		char[] ci;
		// The first 17 characters must be digits so the parseInt calls below cannot throw; the
		// 18th character is checked only against ci.
		if (!c.matches("\\d{17}.*")) return false;
		y = Integer.parseInt(c.substring(6, 10));
		m = Integer.parseInt(c.substring(10, 12));
		d = Integer.parseInt(c.substring(12, 14));
		if (y >= 1900 && m >= 1 && m <= 12 && d >= 1 && d <= 31) {//判断年月日是否正确
		    if ((m == 4 || m == 6 || m == 9 || m == 11)&&d>30) {
		        return false;
		    }
		    if (m == 2) {
		        if ((y % 4 > 0&&d>28)||d>29) {
		        return false;
		        }
		    }
		    // ai holds the digits in reverse order (ai[0] is character 16), so wi[k] equals
		    // 2^(k+1) mod 11 for the digit k+1 places from the end.
		    wi = new int[] { 2, 4, 8, 05, 10, 9, 7, 3, 6, 1, 2, 4, 8, 5, 10, 9, 7 };
		    ai = new int[18];
		    ci = new char[] { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };
		    i = Integer.parseInt(c.substring(16,17));
		    s = (i % 2);//取得性别
		    for (i = 1; i < 18; i++) { 
		        ai[i - 1] = Integer.parseInt(c.substring(17 - i, 18 - i));
		    }        

		    i = 0;
			for (j = 0; j < 17; j++) {
				i = i + ai[j] * wi[j];
			}        
		    // The remainder 0..10 indexes ci; for example, a sum with remainder 2 requires the
		    // last character to be 'X'.
		    i=i%11; 
			char x1  = c.charAt(17);
			char x2 = ci[i];
		    if (x1 == x2) {
		        return true;
		    }
		    return false;
		    }
			return false;
	}
	
	/**
	 * 15位用来身份证号用来转换18位
	 */
	public static void Convert(String c) throws IOException{
	    // Inserting "19" after the six-character prefix gives a 17-character base whose digits the
	    // loop reads from positions 16 down to 0.
	    StringBuffer buf=new StringBuffer(c);
	    int[] wi;
	    int[] ai;
	    buf.insert(6, "19");
	    wi=new int[]{2,4,8,05,10,9,7,3,6,01,2,4,8,5,10,9,7};
	    ai=new int[18];
	    int i=0; 
		for(i=1;i<18;i++){     
		        ai[i-1]=Integer.parseInt(buf.substring(17-i,18-i));
		    }
		i=0;
		for(int j=0;j<17;j++){
			i=i+ai[j]*wi[j];
		}
		i = i % 11;
	}
}
