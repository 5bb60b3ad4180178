/*
 * Switches the preferred mobile APN to a cmwap entry and back, by querying, inserting into and
 * updating the Android telephony carriers provider. setCmwapApn saves the current network name in
 * the static sOldApn, then selects an existing CMCC_CMWAP row or inserts one through
 * createCmccWap. restoreApn later reads sOldApn, switches back through updateApn and clears it, so
 * the two calls pair in that order. Rows are matched against the SIM operator string, which getMCC
 * and getMNC split into its first three and next two characters. An APN is selected by writing its
 * row id as apn_id to the preferapn URI.
 */
package cn.telvebex.sdk.network;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.telvebex.gamebilling.api.GameInterface;
import cn.telvebex.sdk.util.Util;

import java.util.ArrayList;

/**
 * 联网计费相关方法
 * 
 */
public class APNSetting {
	
	public static final String TAG = "APNSetting";
	/** CMWAP DB **/
	public static final String APN_ID = "apn_id";
	public static final String APN_NET = "cmnet";
	public static final String APN_WAP = "cmwap";
	public static final String APN_NONE= "none";
    public static final String CMCC_WAP_NAME = "CMCC_CMWAP";
	
	/**
	 * Network name saved by setCmwapApn so that restoreApn can return to it; it is null after a
	 * restore.
	 */
	private static String sOldApn = null;
	
	private static final Uri CREATE_APN_URI = Uri.parse("content://telephony/carriers");//add apn URI
	/**
	 * Single-row view of the preferred APN. Updating it with apn_id selects that row, and querying
	 * it yields the current row's _id.
	 */
	private static final Uri PREFER_APN_URI = Uri.parse("content://telephony/carriers/preferapn");//default apn
	
	private static final String MCC_VALUE = "460";
	private static final String MNC_GSM_VALUE = "02";
	private static final String MNC_TD_VALUE = "00";
	private static final String MNC_188_VALUE = "07";	
	private static final String PROXY = "10.0.0.172";
	private static final String PORT = "80";
	private static final String CMWAP_APNTYPE_NAME = "default";
	
	//插入cmwap到apn中
	public static int createCmccWap(Context context)
	{
		// Returns the new row's _id. It returns 0 when the follow-up query gives no cursor, and -1
		// when the insert or the query throws.
		int id = 0;
        Util.log("Network", "create a new apn:" + CMCC_WAP_NAME.toLowerCase());
        String imsi = getNumeric(context);  
        ContentValues values = new ContentValues();
        values.put("name", CMCC_WAP_NAME);
        // numeric joins the two parts; for example, operator "12345" gives mcc "123", mnc "45" and
        // numeric "12345".
        values.put("numeric", getMCC(imsi) + getMNC(imsi)); 
        values.put("mcc",getMCC(imsi)); 
        values.put("mnc", getMNC(imsi));
        
        values.put("apn", APN_WAP);
        values.put("proxy", PROXY);
        values.put("port", PORT);
        values.put("type", CMWAP_APNTYPE_NAME);
        values.put("current", "1");// must set to 1
    	try{		
    		Uri uri = context.getContentResolver().insert(CREATE_APN_URI, values);//取得cmwap所在的id
    		// The inserted row is read back through the URI that insert returned, to learn its
    		// generated _id.
    		Cursor cursor = context.getContentResolver().query(uri, null,
					null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();
				id = cursor.getInt(cursor.getColumnIndex("_id"));
				cursor.close();
			}
    		Util.log("Network", "CMCC_WAP.uri=" + uri + " and id=" + id);
    	}catch (Exception e) {
    		e.printStackTrace();
			id = -1;
    	} 
    	return id;		
	}
	
	/**
	 * 获取SIM卡运营商代码(MCC+MNC)
	 * @return
	 */
	private static String getNumeric(Context context)
	{
		TelephonyManager phoneMgr = 
			(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String imsi = phoneMgr.getSimOperator();
		return imsi;
	}
	//得到MCC
	private static String getMCC(String paramStr)
	{
		try
		{
			String mcc = null;
			if (paramStr != null)
			{
				if (!"".equals(paramStr))
				{
					// Takes the first three characters. A null or empty string gives null, and a
					// shorter string throws inside the try and also gives null.
					mcc = paramStr.substring(0, 3);		
				}
			}			
			return mcc;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	//得到MCC后面的两位,MNC
	private static String getMNC(String paramStr)
	{
		try
		{
			String mnc = null;
			if (paramStr != null)
			{
				if (!"".equals(paramStr))
				{				    
					// Takes characters 3 and 4 only, so "123456" gives "45". Strings shorter than
					// five characters throw, are caught and give null.
					mnc = paramStr.substring(3, 5);
				}
			}			
			return mnc;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/*
	 * 判断手机IMSI是否使用中国移动
	 */
	public static boolean isPhoneIMSI(Context _oContext)
	{
	    try
	    {        
	    	boolean result = false;
	        String imsi = getNumeric(_oContext);
	        String mcc = getMCC(imsi);
	        // If getMCC returned null, this call throws and the catch returns false.
	        if (mcc.equals(MCC_VALUE))
	        {               	
	        	String mnc = getMNC(imsi);
	        	if (MNC_TD_VALUE.equals(mnc)
	        		|| MNC_GSM_VALUE.equals(mnc)
	        		|| MNC_188_VALUE.equals(mnc))
	        	{
	        		result = true;
	        	}
	        }
	        return result;
	    }
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    }	    
	    return false;
	}

	/**
	 * 检查apn表中是否有wap数据
	 * @param _oContext
	 * @param paramApnName
	 * @return
	 */

	public static boolean checkHasWapApnByName(Context _oContext, String paramApnName)
	{
		try
		{
			boolean rs = false;
			Cursor cr = _oContext.getContentResolver().query(CREATE_APN_URI, 
					null, null, null, null);	
        	String name = "";
        	String apn = "";
        	String strProxy = "";
        	String strPort = "";
        	String type = "";
        	String mcc = "";
        	String mnc = "";
        	String strCurrent = "";
        	String strMnc = "";
        	
			String imsi = getNumeric(_oContext);
			// With no operator string, strMnc stays "", so only rows with an empty mnc can match.
			if( !TextUtils.isEmpty(imsi)){
				strMnc = getMNC(imsi);
			}	
			
			while (cr != null && cr.moveToNext()) {
				boolean result = false;
				name = cr.getString(cr.getColumnIndex("name"));
				apn = cr.getString(cr.getColumnIndex("apn"));
				strProxy = cr.getString(cr.getColumnIndex("proxy"));
				strPort = cr.getString(cr.getColumnIndex("port"));
				type = cr.getString(cr.getColumnIndex("type"));
				mcc = cr.getString(cr.getColumnIndex("mcc"));
				mnc = cr.getString(cr.getColumnIndex("mnc"));
				strCurrent = cr.getString(cr.getColumnIndex("current"));
				// A row qualifies only if all of these hold: apn is cmwap, proxy and port are the
				// fixed values, current is "1", the MCC matches, the MNC is the SIM's, and the
				// type contains "default".
				if (APN_WAP.equals(apn) && PROXY.equals(strProxy)
						&& PORT.equals(strPort) && "1".equals(strCurrent)
						&& MCC_VALUE.equalsIgnoreCase(mcc) && strMnc != null
						&& (strMnc.equals(mnc)) && type != null 
						&& type.indexOf(CMWAP_APNTYPE_NAME) != -1) {
					result = true;
				}
				// A non-empty name adds a case-insensitive name match. With a null or empty name,
				// the field checks alone decide.
				if (!TextUtils.isEmpty(paramApnName)) {
					if (paramApnName.equalsIgnoreCase(name) && result) {
						result = true;
					} else {
						result = false;
					}
				}
				//找到一个cmwap的id，则返回
				if (result) {
					rs = true;
					break;
				}
			}
			if (cr != null)
			{
				cr.close();
			}
	        return rs;			
		}
		catch(Exception e)
		{
			e.printStackTrace(); 
		}
		return false;
	}
	
	//获取符合条件的cmwap apn的id列表
	public static ArrayList<Integer> getApnListByName(Context _oContext, String paramApnName)
	{		
		ArrayList<Integer> arrayListId = new ArrayList<Integer>();
		// The selection already limits rows to mcc 460, the value of MCC_VALUE, so the loop does
		// not check mcc again. Unlike checkHasWapApnByName, it does not compare the proxy.
		Cursor c = _oContext.getContentResolver().query(CREATE_APN_URI, null, "mcc = '460'",
				null, null);	
        String name = "";
        String apn = "";
        String mcc = "";
        String strPort = "";
        String type = "";
        String mnc = "";
        String strCurrent = "";
		String imsi = getNumeric(_oContext);
		String strMnc = "";
		if( !TextUtils.isEmpty(imsi)){
			strMnc = getMNC(imsi);
		}	
		while (c != null && c.moveToNext()) {
			boolean result = false;
			strPort = c.getString(c.getColumnIndex("port"));
			type = c.getString(c.getColumnIndex("type"));
			name = c.getString(c.getColumnIndex("name"));
			apn = c.getString(c.getColumnIndex("apn"));
			mnc = c.getString(c.getColumnIndex("mnc"));
			strCurrent = c.getString(c.getColumnIndex("current"));
			if (APN_WAP.equals(apn) && PORT.equals(strPort) && type != null
					&& type.indexOf(CMWAP_APNTYPE_NAME) != -1
					&& "1".equals(strCurrent) && strMnc != null
					&& strMnc.equals(mnc)) {
				result = true;
			}
			// Any non-empty name argument requires the row's name to equal CMCC_WAP_NAME, ignoring
			// case. checkSelectWapApn passes null, so it collects every cmwap row that matches on
			// the fields.
			if (!TextUtils.isEmpty(paramApnName)) {
				if (CMCC_WAP_NAME.equalsIgnoreCase(name) && result) {
					result = true;
				} else {
					result = false;
				}
			}
			if (result) {
				arrayListId.add(c.getInt(c.getColumnIndex("_id")));
			}
		}
		if (c != null) {
			c.close();
		}
        return arrayListId;
	}
	
	/**
	 * 获取当前APN_ID
	 * @param paramContext
	 * @return
	 */
	public static int getCurrentApnId(Context paramContext)      
    {
        // Returns 0 when there is no cursor or no row, and checkSelectWapApn treats 0 as no
        // selection.
        Cursor cr = paramContext.getContentResolver().query(PREFER_APN_URI, null, null, null, null);  
        int i = 0;
        if(cr != null && cr.moveToNext())  
        {  
            i = cr.getInt(cr.getColumnIndex("_id"));
            cr.close();
        }
        else
        {
        	if (cr != null)
        	{
				cr.close();
        	}
        }
        return i;
    }
	/**
	 * 检查当前选中的apn是否为cmwap
	 * @param paramContext
	 * @return
	 */
	public static boolean checkSelectWapApn(Context paramContext)
	{
		boolean cmwaplist = false;
		try{
	    	// True only when the preferred id is among the matching ids; for example, ids [5, 9]
	    	// with current id 9 give true. Exceptions give false.
	    	ArrayList<Integer> arrayListId = getApnListByName(paramContext, null);
			int currentApnId = getCurrentApnId(paramContext);
			if (currentApnId != 0) 
			{
				if (arrayListId != null) 
				{
					for (int i = 0; i < arrayListId.size(); i++) 
					{
						int idValue = arrayListId.get(i).intValue();
						if (idValue == currentApnId)
						{
							cmwaplist = true;
							break; 
						}
					}
				}    
			}

		}catch( Exception ex)
		{
			ex.printStackTrace();
		}
		return cmwaplist;
	}
	
    /**
     * 展示游标数据
     * @param _oContext
     * @param paramUri
     */
	public static int showApnInfo(Context _oContext, Uri paramUri)
    {
    	String text = "";
    	int id = -1;
        // Returns the first row's _id, read with getShort, or -1 when the query gives no cursor.
        Cursor c = _oContext.getContentResolver().query(paramUri, null, null, null, null);  
        if( c != null)
        {
        	int colCount = c.getColumnCount();  
        	int idIndex = c.getColumnIndex("_id");    		
    		c.moveToFirst();
    		id = c.getShort(idIndex);
            for ( int j=0; j<colCount; j++)
            { 
                text += ( c.getString(j) + "|" );
            }
            c.close();
            return id;
        }
    	return id;
    }

    /**
     * 展示APN列表
     * @param _oContext
     */
	public static void showApnList(Context _oContext)
    {
    	String columns_name;
    	String columns_content;
        // Passes each column name and value of each carriers row to Util.log and changes nothing.
        Cursor c = _oContext.getContentResolver().query(CREATE_APN_URI, null, null, null, null);  
        if( c != null)
        {
        	int rowCount = c.getCount();
        	int colCount = c.getColumnCount();
    		c.moveToFirst();
            for( int i=0; i<rowCount; i++)
            { 
                for ( int j=0; j<colCount; j++)
                { 
                	columns_name = c.getColumnName(j);
                	columns_content = c.getString(j);                
            		Util.log("Network", columns_name + "|||" + columns_content);
                }      
                c.moveToNext();
            }
            c.close();
        }
    }
	
	//测试apn中是否存在的apn
	public static boolean isExistCmccWap(Context context)
	{	
		boolean ret = false;
    	Uri preuri = Uri.parse("content://telephony/carriers");
    	// Matches on name only, so any row named CMCC_CMWAP counts, whatever its other fields
    	// hold.
    	Cursor cr = context.getContentResolver().query(preuri, null, 
                " name='CMCC_CMWAP' ", null, null);
		if (cr != null && cr.moveToFirst())
		{
			ret = true;
		}
		if (cr != null)
		{
			cr.close();
		}
		Util.log("Network", " is exist apn: cmcc cmwap ? " + ret);
		return ret;				
	}				

	/**
	 * 恢复原始APN
	 * @param paramContext
	 */
	public static void restoreApn(Context paramContext)
	{
		// Wi-Fi is turned back on whenever GameInterface.isUseWiFi() is true, before any APN
		// change.
		if (GameInterface.isUseWiFi()) {
            ((WifiManager)paramContext.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
        }

		// sOldApn is cleared on both branches. A saved cmwap name or an empty name means nothing
		// is switched back.
		if(!TextUtils.isEmpty(sOldApn) && !APN_WAP.equals(sOldApn)){
			updateApn(paramContext, sOldApn);
			sOldApn = null;
		} else {
			sOldApn = null;
		}
	}
	
	/**
	 * 设置CMWAP
	 * @param paramContext
	 * @return
	 */
	public static boolean setCmwapApn(Context paramContext){
		boolean checkResult = false;
		// The name is saved before any change. If it is already cmwap, restoreApn later skips the
		// switch.
		sOldApn = Util.getAvailableNetwork(paramContext);
		if(APN_WAP.equalsIgnoreCase(sOldApn)){
			checkResult = true;
		}
		else
		{
			// An empty name, or one containing "none", is recorded as cmnet, so restoreApn will
			// later select a cmnet row.
			if( TextUtils.isEmpty(sOldApn) || sOldApn.contains(APN_NONE) ){
				sOldApn = APN_NET;
			}

			if(!APNSetting.isPhoneIMSI(paramContext)){
				checkResult = false;
			} else {
				// The check uses the full field test of checkHasWapApnByName. If no row passes, a
				// new row is inserted and selected; otherwise the first row named CMCC_CMWAP with
				// apn cmwap is selected.
				if(!checkHasWapApnByName(paramContext, CMCC_WAP_NAME)){
					int result = APNSetting.createCmccWap(paramContext);
					checkResult = setCurrentAPN(result,paramContext);
				} else {
					int apnId = APNSetting.getCmccApnId(paramContext, APN_WAP);
					checkResult = APNSetting.setCurrentAPN(apnId, paramContext);
					Util.log("Network", "Try to connect cmcc_cmwap apn... and result is " + checkResult);
				}
			}
		}
		return checkResult;
	}
	
	/**
	 * 根据apn的名字查找id
	 * @param context
	 * @param apn  接入点名字
	 * @return 返回apn对应的id，如果没找到那么默认值是-1
	 */
	private static int getApnId(Context context, String apn) {
		Cursor cursor = null;
		try {
			// Only rows with current = 1 are searched, and the name is lowercased first, so
			// "CMNET" finds apn "cmnet". The finally block closes the cursor even on the early
			// return.
			cursor = context.getContentResolver().query(CREATE_APN_URI, null, "apn = ? and current = 1",
					new String[] { apn.toLowerCase() }, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getInt(cursor.getColumnIndex("_id"));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return -1;
	}
	
	private static int getCmccApnId(Context context, String apn) {
		Cursor cursor = null;
		try {
			// Unlike getApnId, this matches on the CMCC_CMWAP name and does not require current =
			// 1.
			cursor = context.getContentResolver().query(CREATE_APN_URI, null, "name=? and apn = ? ",
					new String[] {CMCC_WAP_NAME,apn.toLowerCase() }, null);
			if (cursor != null && cursor.moveToFirst()) {
				return cursor.getInt(cursor.getColumnIndex("_id"));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return -1;
	}	

	public static boolean setCurrentAPN(int _id,Context paramContext)      
	{   
		boolean result = false;
		try
		{
	        ContentValues values = new ContentValues();  
	        values.put(APN_ID, _id);//设置当前的apn_id  
	        // Returns true only when the provider reports at least one updated row. Exceptions
	        // give false.
	        int currentapn = paramContext.getContentResolver()
	        	.update(PREFER_APN_URI, values, null, null);   
	        if (currentapn > 0)
	        {
	        	result = true;
	        }
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
		}
        return result;
	}
	
	/**
	 * 根据参数更新当前apn
	 * @param paramContext
	 * @param apn  接入点的名字
	 * @return 更新的记录数，如果没有找到apn返回0，数据库出错返回-1
	 */
	public static int updateApn(Context paramContext,String apn) {
		int i  = -1;
		try {
			int apnId;
			// cmwap is looked up through the CMCC_CMWAP row and any other name through getApnId.
			// Restoring to cmnet therefore needs a row with apn cmnet and current = 1.
			if(APN_WAP.equals(apn)){//获取接入点ID
				apnId = getCmccApnId(paramContext, apn);
			} else {
				apnId = getApnId(paramContext, apn);
			}

			Util.log("Network", "Update current apn, new apn=" + apn + " and apnId=" + apnId);
			// When no row is found, the provider is not updated at all.
			if (apnId > -1) {
				ContentValues values = new ContentValues();
				values.put(APN_ID, apnId);
				i = paramContext.getContentResolver().update(PREFER_APN_URI, values, null, null);
			} else {
				i = 0;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return i;
	}

	/**
	 * Gives direct access to the name shared by setCmwapApn and restoreApn; setting it changes
	 * which APN restoreApn returns to.
	 */
	public static void setOldApn(String oldApn) {
		APNSetting.sOldApn = oldApn;
	}

	public static String getOldApn() {
		return sOldApn;
	}
}
