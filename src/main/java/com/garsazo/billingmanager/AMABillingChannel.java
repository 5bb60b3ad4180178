/*
 * Lists the supported billing stores and ties each to the name of the client class that implements
 * it. A client can therefore be built by reflection from a channel, and the channel can be found
 * again from a client. Each constant fills the protected fields in its own initializer block,
 * while CHANNEL_NONE leaves them null.
 */
package com.garsazo.billingmanager;

import android.content.Context;
import android.os.Handler;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public enum AMABillingChannel {
	CHANNEL_NONE	{
	},
		
	CHANNEL_GOOGLE{
		{
			channelClassName="com.garsazo.billing.google.GoogleClient";
			channelConfigMethod=null;
			channelName="Google Checkout";
		}
	},
	CHANNEL_WILDTANGENT{
		{
			channelClassName="com.garsazo.billing.wildtangent.WildTangentClient";
			channelConfigMethod=null;
			channelName="WildTangent";
		}
	},
	CHANNEL_AMAZON{
		{
			channelClassName="com.garsazo.billing.amazon.AmazonClient";
			channelConfigMethod=null;
			channelName="Amazon";
		}
	},
	CHANNEL_ORANGE{
		{
			channelClassName="com.garsazo.billing.orange.OrangeClient";
			channelConfigMethod=null;
			channelName="Orange";
		}
	},
	CHANNEL_SAMSUNG{
		{
			channelClassName="com.garsazo.billing.samsung.SamsungClient";
			channelConfigMethod=null;
			channelName="Samsung";
		}
	},
	CHANNEL_UNKNOWN {
		{
			channelClassName="unknown";
			channelConfigMethod=null;
			channelName="Unknown";
		}
	};

	protected String channelName=null;
	protected String channelClassName=null;
	protected String channelConfigMethod=null;
	
	/**
	 * Looks up a channel by its declaration position, so reordering the constants changes the
	 * result: 5 gives CHANNEL_SAMSUNG, while -1 or 7 fall back to CHANNEL_NONE.
	 */
	public static AMABillingChannel valueOf(int index) {
		AMABillingChannel channels[]= values();
		if ((index>=0) && (index<=channels.length-1)){
			return channels[index];
		}else{
			return CHANNEL_NONE;
		}
	}
	
	protected String getBillingClientClassName(){
		return this.channelClassName;
	}
	
	protected Class<?> getBillingClientClass() throws ClassNotFoundException{
		return Class.forName(channelClassName);
	}
	
	protected AMABillingClient createBillingClientInstance(Context context, Handler handler){
		Class<?> clientClass=null;
		AMABillingClient instance=null;
		try {
			clientClass=getBillingClientClass();
				
			if (clientClass!=null){
				// Takes the first declared constructor and makes it accessible, because the client
				// classes and their constructors need not be public. The shown clients declare a
				// single constructor taking an Activity and a Handler, so context must be an
				// Activity there; a mismatch ends in a caught IllegalArgumentException and a null
				// result.
				Constructor<?>[] constructors = clientClass.getDeclaredConstructors();
				constructors[0].setAccessible(true);
				instance=(AMABillingClient)constructors[0].newInstance(context, handler);
			}			
 		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// Null whenever lookup or construction failed, for example for CHANNEL_UNKNOWN, whose
		// class name cannot be found. The exceptions are only printed, so callers must check for
		// null.
		return instance;
	}
	
	protected Method getBillingClientConfigMethod() throws SecurityException, NoSuchMethodException, ClassNotFoundException, NullPointerException{
			// Every constant here leaves this name null, so the check throws before any reflective
			// lookup. A name that is set would be looked up as a public no-argument method of the
			// client class.
			if (this.channelConfigMethod==null){
				throw new NullPointerException("No configuration method with name " +this.channelConfigMethod);
			}
			return getBillingClientClass().getMethod(this.channelConfigMethod);
	}
	
	public static AMABillingChannel getChannel(AMABillingClient client){
		String clientClassName = client.getClass().getCanonicalName();
		AMABillingChannel channels[]=values();
		// CHANNEL_NONE is skipped because its class name is null, so it is never returned here. A
		// client whose class name matches no constant yields CHANNEL_UNKNOWN.
		for (AMABillingChannel channel : channels) {
			if ((channel.channelClassName!=null) && (channel.channelClassName.equals(clientClassName))){
				return channel;
			}
		}		
		return CHANNEL_UNKNOWN;
	}
	
	public static String getChannelName(AMABillingClient client){
		return getChannel(client).channelName;
	}
}
