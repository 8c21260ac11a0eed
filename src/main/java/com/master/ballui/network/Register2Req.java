/*
 * Builds request 960 from device, SIM, network, cell and screen details gathered in the
 * constructor. Every detail is sent as a string, in a fixed order. Each telephony lookup is
 * wrapped in its own try, so one failure leaves only that field at its default while the others
 * are still collected. size() and toBytes walk the same fourteen fields in the same order.
 */
package com.master.ballui.network;

import android.app.ActivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.Log;

import com.master.ball.config.Config;
import com.master.ball.network.message.BaseReq;
import com.master.ball.utils.BytesUtil;
import com.master.ball.utils.DLog;

import java.io.OutputStream;
import java.lang.reflect.Method;

public class Register2Req extends BaseReq {
	
	/**
	 * The defaults are "" or "0", so any value that cannot be gathered is still sent as a string.
	 */
	String imei = "";
	String imsi = "";
	String phone = "";
	String mac = "";
	String ssid = "";
	String cellId = "0";
	String lac = "0";
	String mcc = "0";
	String mnc = "0";
	String phoneType = "";
	String memery = "0";
	String screenWidth = "0";
	String screenHeight = "0";
	String os = "";
	
	public Register2Req(){
		// The three services are looked up by name on the controller.
		TelephonyManager tel = (TelephonyManager) Config.getController().getSystemService("phone");
		WifiManager wifi = (WifiManager) Config.getController().getSystemService("wifi");
		ActivityManager activityManager = (ActivityManager) Config.getController().getSystemService("activity");
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		// availMem is the free memory in bytes, converted to a decimal string.
		memery = memoryInfo.availMem + "";
		
		try{
			imei = tel.getDeviceId();
		}catch(Exception e){}
		try{
			// A null subscriber id becomes "", which keeps the field a string.
			if (tel.getSubscriberId() == null) {
				this.imsi = "";
			} else {
				this.imsi = tel.getSubscriberId();
			}
		}catch(Exception e){}
		try{
			if(tel.getLine1Number() == null){
				this.phone = "";
			}else{			
				this.phone = tel.getLine1Number();
			}				
		}catch(Exception e){}			
		// The BSSID and SSID of the current connection are read only when wifi is on. Otherwise
		// both stay "".
		if(wifi != null && wifi.isWifiEnabled()){
			WifiInfo wifiinfo = wifi.getConnectionInfo();				
			this.mac = wifiinfo.getBSSID();
			this.ssid = wifiinfo.getSSID();				
		}
		phoneType = Build.MODEL;
		os = Build.VERSION.RELEASE;	
		screenHeight = Config.screenHeight + "";
		screenWidth = Config.screenWidth + "";

		//运营商MNC/MCC
		try{
			// If the network operator string is null or not 5–6 characters long, the SIM operator
			// is used instead. For example, "12345" gives mcc "123" and mnc "45".
			String operator = tel.getNetworkOperator();
			if (operator == null || operator.length() != 5 && operator.length() != 6) {
				operator = tel.getSimOperator();
			}
			// If the SIM operator is also null, trim throws. The catch then leaves mcc and mnc at
			// "0".
			operator = operator.trim();			
			if(operator.length() != 5 && operator.length() != 6){
				mcc = "0";
				mnc = "0";
			}else{
				mcc = operator.substring(0, 3);
				mnc = operator.substring(3, operator.length());
			}			
		}catch(Exception e){}	
		try{
			// This local int shadows the String field phoneType, so the field keeps Build.MODEL.
			int phoneType = tel.getPhoneType();
			CellLocation cellLocation = tel.getCellLocation();
			if (cellLocation != null) {
				// GSM网络
				if (phoneType == TelephonyManager.PHONE_TYPE_GSM
						&& cellLocation instanceof GsmCellLocation) {
					Log.e("location", "gsm");
					GsmCellLocation gl = (GsmCellLocation) cellLocation;
					cellId = gl.getCid() + "";
					lac = gl.getLac() + "";
				} else if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
					DLog.e("location", "cdma");
					// The three CDMA getters are looked up by name on the runtime class and called
					// with no arguments.
					Class<?> clz = cellLocation.getClass();
					Class<?>[] asrClass = new Class[0];
					try {
						Method m1 = clz.getMethod("getBaseStationId", (Class[]) asrClass);
						Method m2 = clz.getMethod("getSystemId", (Class[]) asrClass);
						Method m3 = clz.getMethod("getNetworkId", (Class[]) asrClass);
						Object[] argArr = new Object[0];
						int bsId = (Integer) m1.invoke(cellLocation, argArr);
						int ssId = (Integer) m2.invoke(cellLocation, argArr);
						int ntId = (Integer) m3.invoke(cellLocation, argArr);
						cellId = bsId + "";
						lac = ntId + "";
						// This runs after the operator parse, so on CDMA the system id replaces
						// the mnc derived above.
						mnc = ssId + "";
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}catch(Exception e){}		
	}
	@Override
	public short cmd() {
		return 960;
	}

	@Override
	protected short size() {
		// The sum covers all fourteen strings. The cast to short means the total must stay within
		// 32767.
		return (short)(BytesUtil.sizeof2INT(imei)
				+ BytesUtil.sizeof2INT(imsi)
				+ BytesUtil.sizeof2INT(phone)
				+ BytesUtil.sizeof2INT(mac)
				+ BytesUtil.sizeof2INT(ssid)
				+ BytesUtil.sizeof2INT(cellId)
				+ BytesUtil.sizeof2INT(lac)
				+ BytesUtil.sizeof2INT(mcc)
				+ BytesUtil.sizeof2INT(mnc)
				+ BytesUtil.sizeof2INT(phoneType)
				+ BytesUtil.sizeof2INT(memery)
				+ BytesUtil.sizeof2INT(screenWidth)
				+ BytesUtil.sizeof2INT(screenHeight)
				+ BytesUtil.sizeof2INT(os)); 
				
	}

	@Override
	protected void toBytes(OutputStream output) {
		BytesUtil.putString(output, imei);
		BytesUtil.putString(output, imsi);
		BytesUtil.putString(output, phone);
		BytesUtil.putString(output, mac);
		BytesUtil.putString(output, ssid);
		BytesUtil.putString(output, cellId);
		BytesUtil.putString(output, lac);
		BytesUtil.putString(output, mcc);
		BytesUtil.putString(output, mnc);
		BytesUtil.putString(output, phoneType);
		BytesUtil.putString(output, memery);
		BytesUtil.putString(output, screenWidth);
		BytesUtil.putString(output, screenHeight);
		BytesUtil.putString(output, os);
	}
}
