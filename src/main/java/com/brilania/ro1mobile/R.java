package com.brilania.ro1mobile;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int gree_activity_close_enter=0x7f040000;
        public static final int gree_activity_close_exit=0x7f040001;
        public static final int gree_activity_open_enter=0x7f040002;
        public static final int gree_activity_open_exit=0x7f040003;
        public static final int gree_dialog_enter=0x7f040004;
        public static final int gree_dialog_exit=0x7f040005;
        public static final int gree_image_view_slide_in_left=0x7f040006;
        public static final int gree_image_view_slide_in_right=0x7f040007;
        public static final int gree_image_view_slide_out_left=0x7f040008;
        public static final int gree_image_view_slide_out_right=0x7f040009;
        public static final int gree_notification_board_background=0x7f04000a;
        public static final int gree_notification_board_close=0x7f04000b;
        public static final int gree_notification_board_open=0x7f04000c;
        public static final int gree_palette_in_from_left=0x7f04000d;
        public static final int gree_palette_in_from_right=0x7f04000e;
        public static final int gree_palette_out_to_left=0x7f04000f;
        public static final int gree_palette_out_to_right=0x7f040010;
        public static final int gree_popup_dialog_close=0x7f040011;
        public static final int gree_popup_dialog_open=0x7f040012;
        public static final int gree_rotate=0x7f040013;
        public static final int gree_status_bar_translate_in_left=0x7f040014;
        public static final int gree_status_bar_translate_in_right=0x7f040015;
        public static final int gree_status_bar_translate_out_left=0x7f040016;
        public static final int gree_status_bar_translate_out_right=0x7f040017;
    }
    public static final class attr {
        /**  Specifies the size of a banner ad. 
         <p>Must be one of the following constant values: BANNER, LARGE_BANNER,
         MEDIUM_RECTANGLE, FULL_BANNER, LEADERBOARD, WIDE_SKYSCRAPER, SMART_BANNER,
         <a href="">WALLET_DYNAMIC_HEIGHT</a> or
         <a href="">WALLET_DYNAMIC_WIDTH</a>.
         Setting this attribute will ignore any
         <a href="#adSizes">adSizes</a> attribute.</p> 
         <p>
       
 Must be a reference to an array resource.
     */
        public static final int adSize=0x7f010000;
        /**  Specifies a list of supported ad sizes.  All items in the list must be valid AdSize
         constants.  
         <p>Note: If
         <a href="#adSize">adSize</a> is set to 
         <a href="">WALLET_DYNAMIC_HEIGHT</a> or
         <a href="">WALLET_DYNAMIC_WIDTH</a>, then this
         attribute must at least contain those values.</p> 
         <p>
       
 Must be a reference to an array resource.
     */
        public static final int adSizes=0x7f010001;
        /**  The value for this attribute is a string that uniquely identifies this ad slot.
         <p>Must reference a resource. */
        public static final int adUnitId=0x7f010002;
        /**  <p>Note: Different map types provide different output; for example, a map has different
         levels of zoom available than a satellite image does. If you change the map type, the map
         may change appearance or disappear altogether. For example, a map may simply not display
         any map graphics if given a customized style that targets satellite imagery. In addition,
         there is no guarantee that the map will display only one type of graphics, that is, you
         cannot assume that the map will retain imagery tiles if you switch to terrain display
         mode.
 Must be one of the following constant values.</p>
         <table>
 <colgroup align="left" />
 <colgroup align="left" />
 <colgroup align="left" />
 <thead>
 <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
 </thead>
 <tr><td><code>none</code></td><td><code>0</code></td><td>No base map tiles.</td></tr>
 <tr><td><code>normal</code></td><td><code>1</code></td><td>Normal street map.</td></tr>
 <tr><td><code>satellite</code></td><td><code>2</code></td><td>Satellite imagery.</td></tr>
 <tr><td><code>terrain</code></td><td><code>3</code></td><td>Terrain map.</td></tr>
 <tr><td><code>hybrid</code></td><td><code>4</code></td><td>Satellite imagery with roads and
         labels.</td></tr>
 </table>
 

 Must be an integer value, such as "<code>1</code>".
     */
        public static final int mapType=0x7f010003;
        /**  Sets the bearing of the camera. The bearing is the angle, in degrees, 
         of the direction (going clockwise) the camera is facing. If the map is north-oriented, 
         the bearing represents the camera's compass direction in relation to true north).  
         <p>
 Must be a floating point value, such as "<code>1.2</code>".
     */
        public static final int cameraBearing=0x7f010004;
        /**  Sets the target of the camera, specified by latitude. 
         <p>
 Must be a floating point value, such as "<code>1.2</code>".
     */
        public static final int cameraTargetLat=0x7f010005;
        /**  Sets the target of the camera, specified by longitude. 
         <p>
 Must be a floating point value, such as "<code>1.2</code>".
     */
        public static final int cameraTargetLng=0x7f010006;
        /**  Sets the tilt angle of the camera. The tilt angle is the angle, 
         in degrees, of the camera from the nadir (directly facing the Earth). 
         See the  <strong>tilt</strong> property in 
         <a href="">MapView</a>  for details of restrictions to this value. 
         <p>
 Must be a floating point value, such as "<code>1.2</code>".
     */
        public static final int cameraTilt=0x7f010007;
        /**  Sets the zoom of the camera. 
         <p>For an explanation on zoom levels, see  <a href="http://developers.google.com/maps/documentation/android/map#zoom"> Zoom Levels</a>.
         <p>
 Must be a floating point value, such as "<code>1.2</code>".
     */
        public static final int cameraZoom=0x7f010008;
        /**  <p>Note: The default values for uiCompass, uiZoomControls, and uiZoomGestures 
         are dependent on the default current version of the Google Play services APK
         run on the device.
         
         For more information, see
         <a class="external-link" href=https://developers.google.com/maps/documentation/android/releases#upgrade_to_the_new_version">
         Upgrade to the New Version of the Google Play services APK</a>.
 Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p>
     */
        public static final int uiCompass=0x7f010009;
        /**  Sets the value of <code><a href="#rotate">rotateGesturesEnabled</a></code> property
         that controls whether the map view's camera bearing can be changed using rotation
         gestures.
 Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
     */
        public static final int uiRotateGestures=0x7f01000a;
        /**  Sets the value of <code><a href="#scroll">scrollGesturesEnabled</a></code> property
         that controls whether the map view can be scrolled with gestures.
 Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
     */
        public static final int uiScrollGestures=0x7f01000b;
        /**  Sets the value of <code><a href="#tilt">tiltGesturesEnabled</a></code> property
         that controls whether the map view can be tilted with gestures.
 Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
     */
        public static final int uiTiltGestures=0x7f01000c;
        /**  <p>Note: The default values for uiCompass, uiZoomControls, and uiZoomGestures 
         are dependent on the default current version of the Google Play services APK
         run on the device.
         
         For more information, see
         <a class="external-link" href="https://developers.google.com/maps/documentation/android/releases#upgrade_to_the_new_version">
         Upgrade to the New Version of the Google Play services APK</a>.
 Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p>
     */
        public static final int uiZoomControls=0x7f01000d;
        /**  Sets the value of <code><a href="#zoom">zoomGesturesEnabled</a></code> property
         that controls whether the zoom gestures are enabled (double tap, two finger tap, and pinch
         gestures).

         <p>Note: If this is set to false, the map will still support zooming in and out
         programmatically by using 
         <a href="{@docRoot}reference/com/google/android/gms/maps/CameraUpdateFactory.html#zoomIn()">
         zoomIn()</a> 
         and 
         <a href="{@docRoot}reference/com/google/android/gms/maps/CameraUpdateFactory.html#zoomOut()">
         zoomOut()</a>.</p>
 Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
     */
        public static final int uiZoomGestures=0x7f01000e;
        /**  
 Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
     */
        public static final int useViewLifecycle=0x7f01000f;
        /**  
 Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
     */
        public static final int zOrderOnTop=0x7f010010;
        /**  
 Must be one of the following constant values.</p>
         <table>
 <colgroup align="left" />
 <colgroup align="left" />
 <colgroup align="left" />
 <thead>
 <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
 </thead>
 <tr><td><code>holo_dark</code></td><td><code>0</code></td><td>Holo Dark theme.</td></tr>
 <tr><td><code>holo_light</code></td><td><code>1</code></td><td>Holo Light theme.</td></tr>
 </table>
 

 Must be an integer value, such as "<code>1</code>".
     */
        public static final int theme=0x7f010011;
        /**  
 Must be one of the following constant values.</p>
         <table>
 <colgroup align="left" />
 <colgroup align="left" />
 <colgroup align="left" />
 <thead>
 <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
 </thead>
 <tr><td><code>production</code></td><td><code>1</code></td><td>Production environment.</td></tr>
 <tr><td><code>sandbox</code></td><td><code>2</code></td><td>Sandbox environment.</td></tr>
 <tr><td><code>strict_sandbox</code></td><td><code>3</code></td><td>Strict sandbox environment.</td></tr>
 </table>
 

 Must be an integer value, such as "<code>1</code>".
     */
        public static final int environment=0x7f010012;
        /**  
 Must be one of the following constant values.</p>
         <table>
 <colgroup align="left" />
 <colgroup align="left" />
 <colgroup align="left" />
 <thead>
 <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
 </thead>
 <tr><td><code>buyButton</code></td><td><code>1</code></td><td>Fragment of a Buy button only.</td></tr>
 <tr><td><code>selectionDetails</code></td><td><code>2</code></td><td>Fragment for selection details.</td></tr>
 </table>
 

 Must be an integer value, such as "<code>1</code>".
     */
        public static final int fragmentStyle=0x7f010013;
        /**  
 Must be one of the following constant values.</p>
         <table>
 <colgroup align="left" />
 <colgroup align="left" />
 <colgroup align="left" />
 <thead>
 <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
 </thead>
 <tr><td><code>buyButton</code></td><td><code>1</code></td><td>Fragment of a Buy button only.</td></tr>
 <tr><td><code>selectionDetails</code></td><td><code>2</code></td><td>Fragment for selection details.</td></tr>
 </table>
 

 Must be an integer value, such as "<code>1</code>".
     */
        public static final int fragmentMode=0x7f010014;
        /**  
 Must be an integer value, such as "<code>100</code>".
     */
        public static final int buyButtonHeight=0x7f010015;
        /**  
 Must be an integer value, such as "<code>100</code>".
     */
        public static final int buyButtonWidth=0x7f010016;
        /**  
 Must be one of the following constant values.</p>
         <table>
 <colgroup align="left" />
 <colgroup align="left" />
 <colgroup align="left" />
 <thead>
 <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
 </thead>
 <tr><td><code>book_now</code></td><td><code>0</code></td><td>Corresponds to the <code>BUTTON_BOOK_NOW</code> constant.</td></tr>
 <tr><td><code>buy_now</code></td><td><code>1</code></td><td>Corresponds to the <code>BUTTON_BUY_NOW</code> constant.</td></tr>
 <tr><td><code>buy_with</code></td><td><code>2</code></td><td>Corresponds to the <code>BUTTON_BUY_WITH</code> constant.</td></tr>
 <tr><td><code>buy_with_google</code></td><td><code>3</code></td><td>Corresponds to the <code>BUTTON_BUY_WITH_GOOGLE</code> constant.</td></tr>
 <tr><td><code>donate_with</code></td><td><code>4</code></td><td>Corresponds to the <code>BUTTON_DONATE_WITH</code> constant.</td></tr>
 <tr><td><code>donate_with_google</code></td><td><code>5</code></td><td>Corresponds to the <code>BUTTON_DONATE_WITH_GOOGLE</code> constant.</td></tr>
 </table>
 

 Must be an integer value, such as "<code>1</code>".
     */
        public static final int buyButtonText=0x7f010017;
        /**  
 Must be one of the following constant values.</p>
         <table>
 <colgroup align="left" />
 <colgroup align="left" />
 <colgroup align="left" />
 <thead>
 <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
 </thead>
 <tr><td><code>light</code></td><td><code>0</code></td><td>Corresponds to the <code>BUY_BUTTON_APPEARANCE_ON_LIGHT_BACKGROUND</code> constant.</td></tr>
 <tr><td><code>dark</code></td><td><code>1</code></td><td>Corresponds to the <code>BUY_BUTTON_APPEARANCE_ON_DARK_BACKGROUND</code> constant.</td></tr>
 <tr><td><code>classic</code></td><td><code>2</code></td><td>Corresponds to the <code>BUY_BUTTON_APPEARANCE_CLASSIC</code> constant.</td></tr>
 <tr><td><code>grayscale</code></td><td><code>3</code></td><td>Corresponds to the <code>BUY_BUTTON_APPEARANCE_GRAYSCALE</code> constant.</td></tr>
 <tr><td><code>monochrome</code></td><td><code>4</code></td><td>Corresponds to the <code>BUY_BUTTON_APPEARANCE_MONOCHROME</code> constant.</td></tr>
 </table>
 

 Must be an integer value, such as "<code>1</code>".
     */
        public static final int buyButtonAppearance=0x7f010018;
        /**  
 Must be a reference to a style resource.
     */
        public static final int maskedWalletDetailsTextAppearance=0x7f010019;
        /**  
 Must be a reference to a style resource.
     */
        public static final int maskedWalletDetailsHeaderTextAppearance=0x7f01001a;
        /**  
 Must be a color value, in "<code>#AARRGGBB</code>" form.
     */
        public static final int maskedWalletDetailsBackground=0x7f01001b;
        /**  
 Must be a reference to a style resource.
     */
        public static final int maskedWalletDetailsButtonTextAppearance=0x7f01001c;
        /**  
 Must be a color value, in "<code>#AARRGGBB</code>" form.
     */
        public static final int maskedWalletDetailsButtonBackground=0x7f01001d;
        /**  
 Must be a color value, in "<code>#AARRGGBB</code>" form.
     */
        public static final int maskedWalletDetailsLogoTextColor=0x7f01001e;
        /**  
 Must be one of the following constant values.</p>
         <table>
 <colgroup align="left" />
 <colgroup align="left" />
 <colgroup align="left" />
 <thead>
 <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
 </thead>
 <tr><td><code>none</code></td><td><code>1</code></td><td>Corresponds to the <code>LOGO_IMAGE_TYPE_NONE</code> constant.</td></tr>
 <tr><td><code>google_wallet_white_background</code></td><td><code>2</code></td><td>Corresponds to the <code>LOGO_IMAGE_TYPE_GOOGLE_WALLET_WHITE_BACKGROUND</code> constant.</td></tr>
 <tr><td><code>google_wallet_neutral_background</code></td><td><code>3</code></td><td>Corresponds to the <code>LOGO_IMAGE_TYPE_GOOGLE_WALLET_NEUTRAL_BACKGROUND</code> constant.</td></tr>
 <tr><td><code>google_wallet_transparent_background</code></td><td><code>4</code></td><td>Corresponds to the <code>LOGO_IMAGE_TYPE_GOOGLE_WALLET_TRANSPARENT_BACKGROUND</code> constant.</td></tr>
 </table>
 

 Must be an integer value, such as "<code>1</code>".
     */
        public static final int maskedWalletDetailsLogoImageType=0x7f01001f;
        /**  Set the background of the webview when the user pulls down to refresh. */
        public static final int ptrAdapterViewBackground=0x7f010020;
        /**  The Drawable to use as the background of the Header within the PullToRefreshBase */
        public static final int ptrHeaderBackground=0x7f010021;
        /**  Text Color of text in Header otherwhise same as default */
        public static final int ptrHeaderTextColor=0x7f010022;
        /**  The default Mode of Pull-to-Refresh that should be used */
        public static final int ptrMode=0x7f010023;
    }
    public static final class color {
        public static final int common_signin_btn_dark_text_default=0x7f090000;
        public static final int common_signin_btn_dark_text_pressed=0x7f090001;
        public static final int common_signin_btn_dark_text_disabled=0x7f090002;
        public static final int common_signin_btn_dark_text_focused=0x7f090003;
        public static final int common_signin_btn_light_text_default=0x7f090004;
        public static final int common_signin_btn_light_text_pressed=0x7f090005;
        public static final int common_signin_btn_light_text_disabled=0x7f090006;
        public static final int common_signin_btn_light_text_focused=0x7f090007;
        /**  Wallet colors
 */
        public static final int wallet_bright_foreground_holo_dark=0x7f09000a;
        public static final int wallet_dim_foreground_holo_dark=0x7f09000b;
        public static final int wallet_dim_foreground_disabled_holo_dark=0x7f09000c;
        public static final int wallet_dim_foreground_inverse_holo_dark=0x7f09000d;
        public static final int wallet_dim_foreground_inverse_disabled_holo_dark=0x7f09000e;
        public static final int wallet_bright_foreground_disabled_holo_light=0x7f09000f;
        public static final int wallet_bright_foreground_holo_light=0x7f090010;
        public static final int wallet_hint_foreground_holo_light=0x7f090011;
        public static final int wallet_hint_foreground_holo_dark=0x7f090012;
        public static final int wallet_highlighted_text_holo_light=0x7f090013;
        public static final int wallet_highlighted_text_holo_dark=0x7f090014;
        public static final int wallet_holo_blue_light=0x7f090015;
        public static final int wallet_link_text_light=0x7f090016;
        public static final int gree_popup_dialog_titlebar_text=0x7f090017;
        public static final int gree_notification_board_titlebar_text=0x7f090018;
        public static final int gree_webview_background=0x7f090019;
        public static final int wallet_primary_text_holo_light=0x7f09001c;
        public static final int wallet_secondary_text_holo_dark=0x7f09001d;
        public static final int common_action_bar_splitter=0x7f090009;
        public static final int common_signin_btn_default_background=0x7f090008;
        public static final int common_signin_btn_text_dark=0x7f09001a;
        public static final int common_signin_btn_text_light=0x7f09001b;
    }
    public static final class drawable {
        public static final int alogo=0x7f020000;
        public static final int app_notification_logo=0x7f020001;
        public static final int bg_custom=0x7f020002;
        public static final int common_signin_btn_icon_dark=0x7f020003;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020004;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020005;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f020006;
        public static final int common_signin_btn_icon_disabled_light=0x7f020007;
        public static final int common_signin_btn_icon_focus_dark=0x7f020008;
        public static final int common_signin_btn_icon_focus_light=0x7f020009;
        public static final int common_signin_btn_icon_light=0x7f02000a;
        public static final int common_signin_btn_icon_normal_dark=0x7f02000b;
        public static final int common_signin_btn_icon_normal_light=0x7f02000c;
        public static final int common_signin_btn_icon_pressed_dark=0x7f02000d;
        public static final int common_signin_btn_icon_pressed_light=0x7f02000e;
        public static final int common_signin_btn_text_dark=0x7f02000f;
        public static final int common_signin_btn_text_disabled_dark=0x7f020010;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020011;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020012;
        public static final int common_signin_btn_text_disabled_light=0x7f020013;
        public static final int common_signin_btn_text_focus_dark=0x7f020014;
        public static final int common_signin_btn_text_focus_light=0x7f020015;
        public static final int common_signin_btn_text_light=0x7f020016;
        public static final int common_signin_btn_text_normal_dark=0x7f020017;
        public static final int common_signin_btn_text_normal_light=0x7f020018;
        public static final int common_signin_btn_text_pressed_dark=0x7f020019;
        public static final int common_signin_btn_text_pressed_light=0x7f02001a;
        public static final int gree_async_error_dialog_icon=0x7f02001b;
        public static final int gree_async_error_dialog_shape=0x7f02001c;
        public static final int gree_badge_base=0x7f02001d;
        public static final int gree_btn_arrow_left=0x7f02001e;
        public static final int gree_btn_arrow_left_selected=0x7f02001f;
        public static final int gree_btn_arrow_left_selector=0x7f020020;
        public static final int gree_btn_arrow_right=0x7f020021;
        public static final int gree_btn_arrow_right_selected=0x7f020022;
        public static final int gree_btn_arrow_right_selector=0x7f020023;
        public static final int gree_btn_close_default=0x7f020024;
        public static final int gree_btn_close_highlight=0x7f020025;
        public static final int gree_btn_close_selector=0x7f020026;
        public static final int gree_btn_comment=0x7f020027;
        public static final int gree_btn_comment_default=0x7f020028;
        public static final int gree_btn_comment_highlight=0x7f020029;
        public static final int gree_btn_common=0x7f02002a;
        public static final int gree_btn_common_highlight=0x7f02002b;
        public static final int gree_btn_common_primary=0x7f02002c;
        public static final int gree_btn_common_primary_highlight=0x7f02002d;
        public static final int gree_btn_common_primary_selector=0x7f02002e;
        public static final int gree_btn_common_selector=0x7f02002f;
        public static final int gree_btn_like=0x7f020030;
        public static final int gree_btn_like_default=0x7f020031;
        public static final int gree_btn_like_highlight=0x7f020032;
        public static final int gree_btn_like_on_default=0x7f020033;
        public static final int gree_btn_like_on_highlight=0x7f020034;
        public static final int gree_btn_navibar_common_bg_highlight=0x7f020035;
        public static final int gree_btn_navibar_notifications_default=0x7f020036;
        public static final int gree_btn_navibar_notifications_highlight=0x7f020037;
        public static final int gree_btn_navibar_notifications_red_default=0x7f020038;
        public static final int gree_btn_navibar_notifications_red_highlight=0x7f020039;
        public static final int gree_btn_navibar_notifications_red_selector=0x7f02003a;
        public static final int gree_btn_navibar_notifications_selector=0x7f02003b;
        public static final int gree_btn_navibar_txtbtn_label_selector=0x7f02003c;
        public static final int gree_btn_navibar_txtbtn_left_emboss_bg_default=0x7f02003d;
        public static final int gree_btn_navibar_txtbtn_left_emboss_bg_highlight=0x7f02003e;
        public static final int gree_btn_navibar_txtbtn_left_emboss_selector=0x7f02003f;
        public static final int gree_btn_navibar_txtbtn_right_emboss_bg_default=0x7f020040;
        public static final int gree_btn_navibar_txtbtn_right_emboss_bg_highlight=0x7f020041;
        public static final int gree_btn_navibar_txtbtn_right_emboss_selector=0x7f020042;
        public static final int gree_btn_navibar_um_default=0x7f020043;
        public static final int gree_btn_navibar_um_highlight=0x7f020044;
        public static final int gree_btn_navibar_um_selector=0x7f020045;
        public static final int gree_btn_popup_dialog_close_bg_highlight=0x7f020046;
        public static final int gree_btn_popup_dialog_close_selector=0x7f020047;
        public static final int gree_btn_post_emoji_default=0x7f020048;
        public static final int gree_btn_post_emoji_highlight=0x7f020049;
        public static final int gree_btn_post_emoji_selector=0x7f02004a;
        public static final int gree_btn_post_photo_default=0x7f02004b;
        public static final int gree_btn_post_photo_highlight=0x7f02004c;
        public static final int gree_btn_post_photo_selector=0x7f02004d;
        public static final int gree_btn_post_spot_default=0x7f02004e;
        public static final int gree_btn_post_spot_default_selector=0x7f02004f;
        public static final int gree_btn_post_spot_highlight=0x7f020050;
        public static final int gree_btn_post_spot_selected=0x7f020051;
        public static final int gree_btn_post_spot_selected_selector=0x7f020052;
        public static final int gree_btn_subnavi_achievements_default=0x7f020053;
        public static final int gree_btn_subnavi_achievements_highlight=0x7f020054;
        public static final int gree_btn_subnavi_avatar_category_default=0x7f020055;
        public static final int gree_btn_subnavi_avatar_category_highlight=0x7f020056;
        public static final int gree_btn_subnavi_avatar_gatcha_default=0x7f020057;
        public static final int gree_btn_subnavi_avatar_gatcha_highlight=0x7f020058;
        public static final int gree_btn_subnavi_avatar_wardrobe_default=0x7f020059;
        public static final int gree_btn_subnavi_avatar_wardrobe_highlight=0x7f02005a;
        public static final int gree_btn_subnavi_categories_default=0x7f02005b;
        public static final int gree_btn_subnavi_categories_highlight=0x7f02005c;
        public static final int gree_btn_subnavi_coins_default=0x7f02005d;
        public static final int gree_btn_subnavi_coins_highlight=0x7f02005e;
        public static final int gree_btn_subnavi_community_updates_default=0x7f02005f;
        public static final int gree_btn_subnavi_community_updates_highlight=0x7f020060;
        public static final int gree_btn_subnavi_dashboard_home_default=0x7f020061;
        public static final int gree_btn_subnavi_dashboard_home_highlight=0x7f020062;
        public static final int gree_btn_subnavi_featured_default=0x7f020063;
        public static final int gree_btn_subnavi_featured_highlight=0x7f020064;
        public static final int gree_btn_subnavi_find_friends_default=0x7f020065;
        public static final int gree_btn_subnavi_find_friends_highlight=0x7f020066;
        public static final int gree_btn_subnavi_footprints_default=0x7f020067;
        public static final int gree_btn_subnavi_footprints_highlight=0x7f020068;
        public static final int gree_btn_subnavi_friends_list_default=0x7f020069;
        public static final int gree_btn_subnavi_friends_list_highlight=0x7f02006a;
        public static final int gree_btn_subnavi_guest_book_default=0x7f02006b;
        public static final int gree_btn_subnavi_guest_book_highlight=0x7f02006c;
        public static final int gree_btn_subnavi_home_default=0x7f02006d;
        public static final int gree_btn_subnavi_home_highlight=0x7f02006e;
        public static final int gree_btn_subnavi_info_default=0x7f02006f;
        public static final int gree_btn_subnavi_info_highlight=0x7f020070;
        public static final int gree_btn_subnavi_mail_drafts_default=0x7f020071;
        public static final int gree_btn_subnavi_mail_drafts_highlight=0x7f020072;
        public static final int gree_btn_subnavi_mail_inbox_default=0x7f020073;
        public static final int gree_btn_subnavi_mail_inbox_highlight=0x7f020074;
        public static final int gree_btn_subnavi_mail_outbox_default=0x7f020075;
        public static final int gree_btn_subnavi_mail_outbox_highlight=0x7f020076;
        public static final int gree_btn_subnavi_mail_trash_default=0x7f020077;
        public static final int gree_btn_subnavi_mail_trash_highlight=0x7f020078;
        public static final int gree_btn_subnavi_message_board_default=0x7f020079;
        public static final int gree_btn_subnavi_message_board_highlight=0x7f02007a;
        public static final int gree_btn_subnavi_new_default=0x7f02007b;
        public static final int gree_btn_subnavi_new_highlight=0x7f02007c;
        public static final int gree_btn_subnavi_profile_updates_default=0x7f02007d;
        public static final int gree_btn_subnavi_profile_updates_highlight=0x7f02007e;
        public static final int gree_btn_subnavi_ranking_default=0x7f02007f;
        public static final int gree_btn_subnavi_ranking_highlight=0x7f020080;
        public static final int gree_btn_subnavi_requests_default=0x7f020081;
        public static final int gree_btn_subnavi_requests_highlight=0x7f020082;
        public static final int gree_btn_subnavi_search_default=0x7f020083;
        public static final int gree_btn_subnavi_search_highlight=0x7f020084;
        public static final int gree_btn_subnavi_updates_default=0x7f020085;
        public static final int gree_btn_subnavi_updates_highlight=0x7f020086;
        public static final int gree_btn_subnavi_users_default=0x7f020087;
        public static final int gree_btn_subnavi_users_highlight=0x7f020088;
        public static final int gree_btn_subnavi_weather_default=0x7f020089;
        public static final int gree_btn_subnavi_weather_highlight=0x7f02008a;
        public static final int gree_emoji_item_selector_bg=0x7f02008b;
        public static final int gree_emoji_palette_arrow_left=0x7f02008c;
        public static final int gree_emoji_palette_arrow_left_pressed=0x7f02008d;
        public static final int gree_emoji_palette_arrow_left_selector=0x7f02008e;
        public static final int gree_emoji_palette_arrow_right=0x7f02008f;
        public static final int gree_emoji_palette_arrow_right_pressed=0x7f020090;
        public static final int gree_emoji_palette_arrow_right_selector=0x7f020091;
        public static final int gree_emoji_palette_delete=0x7f020092;
        public static final int gree_emoji_palette_delete_pressed=0x7f020093;
        public static final int gree_emoji_palette_delete_selector=0x7f020094;
        public static final int gree_emoji_palette_enter=0x7f020095;
        public static final int gree_emoji_palette_enter_pressed=0x7f020096;
        public static final int gree_emoji_palette_enter_selector=0x7f020097;
        public static final int gree_emoji_palette_keyboard=0x7f020098;
        public static final int gree_emoji_palette_page_indicator=0x7f020099;
        public static final int gree_emoji_palette_page_indicator_active=0x7f02009a;
        public static final int gree_ic_comment_default=0x7f02009b;
        public static final int gree_ic_like_default=0x7f02009c;
        public static final int gree_ic_menu_back=0x7f02009d;
        public static final int gree_ic_menu_close_clear_cancel=0x7f02009e;
        public static final int gree_ic_menu_edit=0x7f02009f;
        public static final int gree_ic_menu_forward=0x7f0200a0;
        public static final int gree_ic_menu_preferences=0x7f0200a1;
        public static final int gree_ic_menu_refresh=0x7f0200a2;
        public static final int gree_ic_menu_save=0x7f0200a3;
        public static final int gree_ic_post_spot_header=0x7f0200a4;
        public static final int gree_image_stack=0x7f0200a5;
        public static final int gree_image_view_btn_close=0x7f0200a6;
        public static final int gree_image_view_btn_close_default=0x7f0200a7;
        public static final int gree_image_view_btn_close_highlight=0x7f0200a8;
        public static final int gree_loader=0x7f0200a9;
        public static final int gree_loader_progress=0x7f0200aa;
        public static final int gree_logo=0x7f0200ab;
        public static final int gree_navigationbar_background=0x7f0200ac;
        public static final int gree_notification_background=0x7f0200ad;
        public static final int gree_notification_logo=0x7f0200ae;
        public static final int gree_popup_dialog_background=0x7f0200af;
        public static final int gree_popup_dialog_logo=0x7f0200b0;
        public static final int gree_posting_tool_bar_bg=0x7f0200b1;
        public static final int gree_pulltorefresh_down_arrow=0x7f0200b2;
        public static final int gree_pulltorefresh_up_arrow=0x7f0200b3;
        public static final int gree_spinner=0x7f0200b4;
        public static final int gree_stat_sys_download_anim0=0x7f0200b5;
        public static final int gree_stat_sys_download_anim1=0x7f0200b6;
        public static final int gree_stat_sys_download_anim2=0x7f0200b7;
        public static final int gree_stat_sys_download_anim3=0x7f0200b8;
        public static final int gree_stat_sys_download_anim4=0x7f0200b9;
        public static final int gree_stat_sys_download_anim5=0x7f0200ba;
        public static final int gree_status_background=0x7f0200bb;
        public static final int gree_status_capture=0x7f0200bc;
        public static final int gree_status_capture_selected=0x7f0200bd;
        public static final int gree_status_capture_selector=0x7f0200be;
        public static final int gree_status_db=0x7f0200bf;
        public static final int gree_status_db_selected=0x7f0200c0;
        public static final int gree_status_db_selector=0x7f0200c1;
        public static final int gree_status_game_notification=0x7f0200c2;
        public static final int gree_status_game_notification_selected=0x7f0200c3;
        public static final int gree_status_game_notification_selector=0x7f0200c4;
        public static final int gree_status_game_notification_with_badge=0x7f0200c5;
        public static final int gree_status_game_notification_with_badge_selector=0x7f0200c6;
        public static final int gree_status_notification_badge_left=0x7f0200c7;
        public static final int gree_status_notification_badge_left_selected=0x7f0200c8;
        public static final int gree_status_notification_badge_left_selector=0x7f0200c9;
        public static final int gree_status_notification_badge_right=0x7f0200ca;
        public static final int gree_status_notification_badge_right_selected=0x7f0200cb;
        public static final int gree_status_notification_badge_right_selector=0x7f0200cc;
        public static final int gree_status_user_notification=0x7f0200cd;
        public static final int gree_status_user_notification_selected=0x7f0200ce;
        public static final int gree_status_user_notification_selector=0x7f0200cf;
        public static final int gree_status_user_notification_with_badge=0x7f0200d0;
        public static final int gree_status_user_notification_with_badge_selector=0x7f0200d1;
        public static final int gree_subnavi_background_default=0x7f0200d2;
        public static final int gree_subnavi_background_highlighted=0x7f0200d3;
        public static final int gree_tab_number_bg=0x7f0200d4;
        public static final int gree_tab_number_bg_pressed=0x7f0200d5;
        public static final int gree_tab_number_bg_right=0x7f0200d6;
        public static final int gree_tab_number_bg_right_pressed=0x7f0200d7;
        public static final int gree_tabbutton=0x7f0200d8;
        public static final int gree_tabbutton_right=0x7f0200d9;
        public static final int gree_translucent_background=0x7f0200ea;
        public static final int gree_tutorial_universalmenu=0x7f0200da;
        public static final int ic_launcher=0x7f0200db;
        public static final int ic_plusone_medium_off_client=0x7f0200dc;
        public static final int ic_plusone_small_off_client=0x7f0200dd;
        public static final int ic_plusone_standard_off_client=0x7f0200de;
        public static final int ic_plusone_tall_off_client=0x7f0200df;
        public static final int icon=0x7f0200e0;
        public static final int logo=0x7f0200e1;
        public static final int powered_by_google_dark=0x7f0200e2;
        public static final int powered_by_google_light=0x7f0200e3;
        public static final int quickaction_arrow_down=0x7f0200e4;
        public static final int quickaction_arrow_left=0x7f0200e5;
        public static final int quickaction_arrow_right=0x7f0200e6;
        public static final int quickaction_arrow_up=0x7f0200e7;
        public static final int testicon=0x7f0200e8;
        public static final int x=0x7f0200e9;
    }
    public static final class id {
        public static final int book_now=0x7f0b0010;
        public static final int both=0x7f0b0016;
        public static final int bt_close=0x7f0b00b5;
        public static final int btnClose=0x7f0b001a;
        public static final int buyButton=0x7f0b000c;
        public static final int buy_now=0x7f0b0011;
        public static final int buy_with_google=0x7f0b0012;
        public static final int classic=0x7f0b0013;
        public static final int frameLayout=0x7f0b00b8;
        public static final int grayscale=0x7f0b0014;
        public static final int greeWidgetSetting=0x7f0b00aa;
        public static final int gree_button_negative=0x7f0b0071;
        public static final int gree_button_positive=0x7f0b0072;
        public static final int gree_cancelButton=0x7f0b0064;
        public static final int gree_content_view=0x7f0b009a;
        public static final int gree_dashboard_button=0x7f0b001d;
        public static final int gree_dashboard_content_container=0x7f0b0029;
        public static final int gree_dashboard_navigationbar=0x7f0b002a;
        public static final int gree_dashboard_subbrowser_navigationbar=0x7f0b0023;
        public static final int gree_delete_key=0x7f0b003f;
        public static final int gree_dialogContentLayout=0x7f0b007b;
        public static final int gree_dialogDismissButton=0x7f0b007a;
        public static final int gree_dialogDismissLayout=0x7f0b0079;
        public static final int gree_dialogHeaderLayout=0x7f0b0075;
        public static final int gree_dialogLayout=0x7f0b0073;
        public static final int gree_dialogLayoutOutside=0x7f0b0074;
        public static final int gree_dialogTitleLayout=0x7f0b0076;
        public static final int gree_dialogTitleLogo=0x7f0b0078;
        public static final int gree_dialogTitleText=0x7f0b0077;
        public static final int gree_emojiButton=0x7f0b008c;
        public static final int gree_emoji_palette_view=0x7f0b0082;
        public static final int gree_enter_key=0x7f0b003e;
        public static final int gree_expandable_dasuboard_button_layout=0x7f0b0040;
        public static final int gree_expandable_status_bar_close_button=0x7f0b004c;
        public static final int gree_expandable_status_bar_closed=0x7f0b0041;
        public static final int gree_expandable_status_bar_closed_contents=0x7f0b0042;
        public static final int gree_expandable_status_bar_closed_with_notification=0x7f0b0044;
        public static final int gree_expandable_status_bar_open_button=0x7f0b0043;
        public static final int gree_expandable_status_bar_open_with_notification_button=0x7f0b0045;
        public static final int gree_expandable_status_bar_opened=0x7f0b0049;
        public static final int gree_expandable_status_bar_opened_clip_area=0x7f0b0047;
        public static final int gree_expandable_status_bar_opened_reverse_area=0x7f0b0048;
        public static final int gree_flipper=0x7f0b0038;
        public static final int gree_footer=0x7f0b007f;
        public static final int gree_form_text=0x7f0b0086;
        public static final int gree_form_title=0x7f0b0085;
        public static final int gree_form_title_label=0x7f0b0084;
        public static final int gree_game_notification_button=0x7f0b004a;
        public static final int gree_gridview=0x7f0b0000;
        public static final int gree_header=0x7f0b007c;
        public static final int gree_imageButton=0x7f0b008d;
        public static final int gree_image_flipper=0x7f0b004f;
        public static final int gree_image_zoom_controlls=0x7f0b005d;
        public static final int gree_keyboard_button=0x7f0b002e;
        public static final int gree_left_key=0x7f0b003c;
        public static final int gree_line_image=0x7f0b00a7;
        public static final int gree_line_text=0x7f0b00a8;
        public static final int gree_loading_indicator=0x7f0b005e;
        public static final int gree_main_message=0x7f0b006f;
        public static final int gree_modal_content_layout=0x7f0b0068;
        public static final int gree_modal_loading_indicator=0x7f0b0069;
        public static final int gree_modal_navigation_bar_layout=0x7f0b0063;
        public static final int gree_modalview_navigationbar=0x7f0b0067;
        public static final int gree_mood=0x7f0b0081;
        public static final int gree_mood_letter_count=0x7f0b0094;
        public static final int gree_navigation_bar_frame=0x7f0b001e;
        public static final int gree_notificationBackground=0x7f0b004d;
        public static final int gree_notificationBadge=0x7f0b004e;
        public static final int gree_notificationBoardCloseButton=0x7f0b006c;
        public static final int gree_notificationBoardTitle=0x7f0b006b;
        public static final int gree_notificationBoardWebView=0x7f0b006d;
        public static final int gree_notificationCount=0x7f0b0021;
        public static final int gree_notificationCountImageView=0x7f0b0062;
        public static final int gree_notificationImageView=0x7f0b0060;
        public static final int gree_notificationLayout=0x7f0b005f;
        public static final int gree_notificationMessageTextView=0x7f0b0061;
        public static final int gree_notificationTitleBar=0x7f0b006a;
        public static final int gree_notification_all_count=0x7f0b0046;
        public static final int gree_overlay_bottom_layout=0x7f0b0053;
        public static final int gree_overlay_close=0x7f0b0052;
        public static final int gree_overlay_comment=0x7f0b005b;
        public static final int gree_overlay_comment_count=0x7f0b005a;
        public static final int gree_overlay_icon_comment=0x7f0b0059;
        public static final int gree_overlay_icon_like=0x7f0b0057;
        public static final int gree_overlay_index=0x7f0b0051;
        public static final int gree_overlay_like=0x7f0b005c;
        public static final int gree_overlay_like_count=0x7f0b0058;
        public static final int gree_overlay_text=0x7f0b0056;
        public static final int gree_overlay_title=0x7f0b0055;
        public static final int gree_overlay_title_layout=0x7f0b0054;
        public static final int gree_overlay_top_layout=0x7f0b0050;
        public static final int gree_page_indicator=0x7f0b003b;
        public static final int gree_palette1=0x7f0b0039;
        public static final int gree_palette2=0x7f0b003a;
        public static final int gree_palette_button0=0x7f0b002f;
        public static final int gree_palette_button1=0x7f0b0030;
        public static final int gree_palette_button2=0x7f0b0031;
        public static final int gree_palette_button3=0x7f0b0032;
        public static final int gree_palette_button4=0x7f0b0033;
        public static final int gree_palette_button5=0x7f0b0034;
        public static final int gree_palette_button6=0x7f0b0035;
        public static final int gree_palette_button7=0x7f0b0036;
        public static final int gree_palette_button8=0x7f0b0037;
        public static final int gree_photo_stack_1=0x7f0b008e;
        public static final int gree_photo_stack_2=0x7f0b008f;
        public static final int gree_photo_stack_3=0x7f0b0090;
        public static final int gree_photo_stack_4=0x7f0b0091;
        public static final int gree_photo_stack_5=0x7f0b0092;
        public static final int gree_photo_stack_bar=0x7f0b008b;
        public static final int gree_popupdialog_content=0x7f0b006e;
        public static final int gree_postButton=0x7f0b0066;
        public static final int gree_posting_layout_upper=0x7f0b007e;
        public static final int gree_posting_multiple_navigationbar=0x7f0b0083;
        public static final int gree_posting_navigationbar=0x7f0b007d;
        public static final int gree_posting_toolbar=0x7f0b008a;
        public static final int gree_pull_to_refresh_image=0x7f0b0097;
        public static final int gree_pull_to_refresh_last_update=0x7f0b0096;
        public static final int gree_pull_to_refresh_text=0x7f0b0095;
        public static final int gree_right_key=0x7f0b003d;
        public static final int gree_screenshot_button=0x7f0b0098;
        public static final int gree_simple_view_loading_indicator=0x7f0b009b;
        public static final int gree_simple_view_navigationbar=0x7f0b0099;
        public static final int gree_spotButton=0x7f0b0093;
        public static final int gree_spot_header=0x7f0b0088;
        public static final int gree_spot_text=0x7f0b0089;
        public static final int gree_sub_item_image=0x7f0b009c;
        public static final int gree_sub_item_text=0x7f0b009d;
        public static final int gree_sub_message=0x7f0b0070;
        public static final int gree_sub_webview=0x7f0b0025;
        public static final int gree_subbrowser_loading_indicator=0x7f0b0026;
        public static final int gree_subbrowser_menu_back=0x7f0b00bc;
        public static final int gree_subbrowser_menu_close=0x7f0b00bf;
        public static final int gree_subbrowser_menu_forward=0x7f0b00bd;
        public static final int gree_subbrowser_menu_reload=0x7f0b00be;
        public static final int gree_subbrowser_url=0x7f0b0024;
        public static final int gree_tab_group=0x7f0b002d;
        public static final int gree_text_letter_count=0x7f0b0087;
        public static final int gree_thumbnail=0x7f0b0080;
        public static final int gree_title=0x7f0b0065;
        public static final int gree_tutorial_content=0x7f0b009e;
        public static final int gree_u_close=0x7f0b0022;
        public static final int gree_u_content=0x7f0b0028;
        public static final int gree_u_dummy_view=0x7f0b002c;
        public static final int gree_u_menu=0x7f0b0027;
        public static final int gree_u_notification=0x7f0b0020;
        public static final int gree_u_touch_filter=0x7f0b002b;
        public static final int gree_universal_menu_button=0x7f0b001f;
        public static final int gree_user_notification_button=0x7f0b004b;
        public static final int gree_webview=0x7f0b0001;
        public static final int gree_widget_custom_header=0x7f0b00a0;
        public static final int gree_widget_header=0x7f0b00a1;
        public static final int gree_widget_image_button=0x7f0b00a6;
        public static final int gree_widget_image_view=0x7f0b00a2;
        public static final int gree_widget_info=0x7f0b00bb;
        public static final int gree_widget_list=0x7f0b00a9;
        public static final int gree_widget_next_button=0x7f0b00a4;
        public static final int gree_widget_prev_button=0x7f0b00a5;
        public static final int gree_widget_text_view=0x7f0b00a3;
        public static final int holo_dark=0x7f0b0007;
        public static final int holo_light=0x7f0b0008;
        public static final int hybrid=0x7f0b0002;
        public static final int imageUrl=0x7f0b00ba;
        public static final int imageUrlDlg=0x7f0b00b9;
        public static final int imageView1=0x7f0b009f;
        public static final int layout_bar=0x7f0b00af;
        public static final int layout_bottom=0x7f0b00ab;
        public static final int layout_text=0x7f0b00ad;
        public static final int layout_text2=0x7f0b00b1;
        public static final int layout_webview=0x7f0b00b6;
        public static final int match_parent=0x7f0b000e;
        public static final int monochrome=0x7f0b0015;
        public static final int moregames_bar=0x7f0b00b3;
        public static final int none=0x7f0b0003;
        public static final int normal=0x7f0b0004;
        public static final int production=0x7f0b0009;
        public static final int progressBar1=0x7f0b00b0;
        public static final int pullDownFromTop=0x7f0b0017;
        public static final int pullUpFromBottom=0x7f0b0018;
        public static final int relativeLayout1=0x7f0b0019;
        public static final int sandbox=0x7f0b000a;
        public static final int satellite=0x7f0b0005;
        public static final int selectionDetails=0x7f0b000d;
        public static final int strict_sandbox=0x7f0b000b;
        public static final int terrain=0x7f0b0006;
        public static final int textView1=0x7f0b001b;
        public static final int tv_title=0x7f0b00b4;
        public static final int txtInfo=0x7f0b00ac;
        public static final int txtPackageName=0x7f0b00ae;
        public static final int txtProgress=0x7f0b00b2;
        public static final int wb_webview=0x7f0b00b7;
        public static final int webView1=0x7f0b001c;
        public static final int wrap_content=0x7f0b000f;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0a0000;
        public static final int gree_loading_indicator_animation_duration=0x7f0a0009;
        public static final int gree_max_image_edge=0x7f0a0002;
        public static final int gree_notification_id_downloaded=0x7f0a000c;
        public static final int gree_notification_id_downloading=0x7f0a000b;
        public static final int gree_popup_dialog_animation_duration=0x7f0a0001;
        public static final int gree_post_thumbnail_image_size=0x7f0a000a;
        public static final int gree_request_code_capture_image=0x7f0a0004;
        public static final int gree_request_code_get_image=0x7f0a0003;
        public static final int gree_request_code_get_spot_info=0x7f0a0007;
        public static final int gree_request_show_modal_dialog=0x7f0a0005;
        public static final int gree_request_show_photo_view=0x7f0a0008;
        public static final int gree_request_show_text_input_view=0x7f0a0006;
    }
    public static final class layout {
        public static final int communitychannel=0x7f030000;
        public static final int gree_async_error_dialog=0x7f030001;
        public static final int gree_dashboard_button=0x7f030002;
        public static final int gree_dashboard_navigation_bar=0x7f030003;
        public static final int gree_dashboard_subbrowser_layout=0x7f030004;
        public static final int gree_dashboardview=0x7f030005;
        public static final int gree_emoji_palette=0x7f030006;
        public static final int gree_expandable_status_bar_left=0x7f030007;
        public static final int gree_expandable_status_bar_right=0x7f030008;
        public static final int gree_game_notification_button=0x7f030009;
        public static final int gree_image_view=0x7f03000a;
        public static final int gree_internal_notification=0x7f03000b;
        public static final int gree_modal_navigation_bar=0x7f03000c;
        public static final int gree_modal_view=0x7f03000d;
        public static final int gree_notification_board_layout=0x7f03000e;
        public static final int gree_popup_dialog_content_common_2btn=0x7f03000f;
        public static final int gree_popup_dialog_layout=0x7f030010;
        public static final int gree_posting_layout=0x7f030011;
        public static final int gree_posting_multiple_layout=0x7f030012;
        public static final int gree_posting_spot_header=0x7f030013;
        public static final int gree_posting_tool_bar=0x7f030014;
        public static final int gree_pull_to_refresh_header=0x7f030015;
        public static final int gree_screenshot_button=0x7f030016;
        public static final int gree_simple_view=0x7f030017;
        public static final int gree_status_bar=0x7f030018;
        public static final int gree_subnavi_item=0x7f030019;
        public static final int gree_tutorial_universalmenu=0x7f03001a;
        public static final int gree_user_notification_button=0x7f03001b;
        public static final int gree_widget_custom_header=0x7f03001c;
        public static final int gree_widget_default_layout=0x7f03001d;
        public static final int gree_widget_init_layout=0x7f03001e;
        public static final int gree_widget_line_item=0x7f03001f;
        public static final int gree_widget_list_layout=0x7f030020;
        public static final int gree_widget_setting_layout=0x7f030021;
        public static final int launch=0x7f030022;
        public static final int main=0x7f030023;
        public static final int moregames=0x7f030024;
        public static final int test=0x7f030025;
        public static final int urgentnews=0x7f030026;
        public static final int webnews=0x7f030027;
    }
    public static final class menu {
        public static final int gree_subbrowser=0x7f0c0000;
    }
    public static final class raw {
        public static final int game=0x7f060000;
        public static final int gree_universal_menu_offline=0x7f060001;
        public static final int gree_webview_offline=0x7f060002;
    }
    public static final class string {
        public static final int CURRENT_PACKAGE=0x7f080086;
        public static final int DOWNLOAD_ERROR=0x7f080080;
        public static final int DOWNLOAD_PROMPT=0x7f080085;
        public static final int FINISHING_PACKAGE=0x7f080089;
        public static final int INSTALL_COMPLETE=0x7f08008a;
        public static final int MAIN_PACKAGE_ERROR=0x7f08009b;
        public static final int MEDIA_NOT_READY=0x7f080084;
        public static final int MEDIA_PROBLEM=0x7f080083;
        public static final int NO_CONNECTION=0x7f08007f;
        public static final int NO_PHONESTATE_ACCOUNTS_PERMISSION=0x7f080095;
        public static final int NO_SPACE=0x7f080081;
        public static final int NO_STORAGE_PERMISSION=0x7f080094;
        public static final int PERMISSIONS_ASKED_NEVER_AGAIN=0x7f080096;
        public static final int PERMISSIONS_TITLE=0x7f080093;
        public static final int PERMISSION_CONTACTS_INFOS=0x7f080097;
        public static final int PERMISSION_PHONE_AND_ACCOUNTS_INFOS=0x7f08009a;
        public static final int PERMISSION_PHONE_INFOS=0x7f080098;
        public static final int PERMISSION_STORAGE_INFOS=0x7f080099;
        public static final int UNMOUNT_MEDIA=0x7f080082;
        public static final int UNPACKING=0x7f080088;
        public static final int VERIFY=0x7f080087;
        public static final int app_name=0x7f080021;
        public static final int auth_client_needs_enabling_title=0x7f080001;
        public static final int auth_client_needs_installation_title=0x7f080002;
        public static final int auth_client_needs_update_title=0x7f080003;
        public static final int auth_client_play_services_err_notification_msg=0x7f080004;
        public static final int auth_client_requested_by_msg=0x7f080005;
        public static final int auth_client_using_bad_version_title=0x7f080000;
        public static final int common_google_play_services_enable_button=0x7f080011;
        public static final int common_google_play_services_enable_text=0x7f080010;
        public static final int common_google_play_services_enable_title=0x7f08000f;
        public static final int common_google_play_services_error_notification_requested_by_msg=0x7f08000a;
        public static final int common_google_play_services_install_button=0x7f08000e;
        public static final int common_google_play_services_install_text_phone=0x7f08000c;
        public static final int common_google_play_services_install_text_tablet=0x7f08000d;
        public static final int common_google_play_services_install_title=0x7f08000b;
        public static final int common_google_play_services_invalid_account_text=0x7f080017;
        public static final int common_google_play_services_invalid_account_title=0x7f080016;
        public static final int common_google_play_services_needs_enabling_title=0x7f080009;
        public static final int common_google_play_services_network_error_text=0x7f080015;
        public static final int common_google_play_services_network_error_title=0x7f080014;
        public static final int common_google_play_services_notification_needs_installation_title=0x7f080007;
        public static final int common_google_play_services_notification_needs_update_title=0x7f080008;
        public static final int common_google_play_services_notification_ticker=0x7f080006;
        public static final int common_google_play_services_unknown_issue=0x7f080018;
        public static final int common_google_play_services_unsupported_date_text=0x7f08001b;
        public static final int common_google_play_services_unsupported_text=0x7f08001a;
        public static final int common_google_play_services_unsupported_title=0x7f080019;
        public static final int common_google_play_services_update_button=0x7f08001c;
        public static final int common_google_play_services_update_text=0x7f080013;
        public static final int common_google_play_services_update_title=0x7f080012;
        public static final int common_signin_button_text=0x7f08001d;
        public static final int common_signin_button_text_long=0x7f08001e;
        public static final int continue_button=0x7f080092;
        public static final int evsavex=0x7f080079;
        public static final int download_title=0x7f08008d;
        public static final int downloading=0x7f08007e;
        public static final int gree_async_error_dialog_message=0x7f080068;
        public static final int gree_button_cancel=0x7f080027;
        public static final int gree_button_install=0x7f080046;
        public static final int gree_button_location_change=0x7f080066;
        public static final int gree_button_location_delete=0x7f080065;
        public static final int gree_button_no=0x7f080029;
        public static final int gree_button_ok=0x7f080026;
        public static final int gree_button_settings=0x7f08002a;
        public static final int gree_button_update=0x7f080047;
        public static final int gree_button_yes=0x7f080028;
        public static final int gree_confirm_androidmarket_open_for_iab_title=0x7f080044;
        public static final int gree_confirm_androidmarket_snsapp_open_for_iab_message=0x7f080045;
        public static final int gree_content_close=0x7f080059;
        public static final int gree_content_greelogo=0x7f080058;
        public static final int gree_content_notification_icon=0x7f08005a;
        public static final int gree_dashboard_menu_reload=0x7f080049;
        public static final int gree_dashboard_menu_reload_universal_menu=0x7f080056;
        public static final int gree_dashboard_menu_settings=0x7f08004a;
        public static final int gree_dialog_title_invite=0x7f080033;
        public static final int gree_dialog_title_request=0x7f080032;
        public static final int gree_dialog_title_share=0x7f080031;
        public static final int gree_emoji_label0=0x7f080069;
        public static final int gree_emoji_label1=0x7f08006a;
        public static final int gree_emoji_label2=0x7f08006b;
        public static final int gree_emoji_label3=0x7f08006c;
        public static final int gree_emoji_label4=0x7f08006d;
        public static final int gree_emoji_label5=0x7f08006e;
        public static final int gree_emoji_label6=0x7f08006f;
        public static final int gree_emoji_label7=0x7f080070;
        public static final int gree_emoji_label8=0x7f080071;
        public static final int gree_empty_label=0x7f080074;
        public static final int gree_error_oauth_auth_message=0x7f08002d;
        public static final int gree_error_oauth_comm_message=0x7f08002f;
        public static final int gree_error_oauth_expect_message=0x7f08002e;
        public static final int gree_error_oauth_sign_message=0x7f08002c;
        public static final int gree_error_oauth_title=0x7f08002b;
        public static final int gree_greesso_searching=0x7f080048;
        public static final int gree_image_view_button_reload=0x7f080050;
        public static final int gree_image_view_download_complete_message=0x7f08004e;
        public static final int gree_image_view_download_failure_message=0x7f08004f;
        public static final int gree_image_view_failed_to_download_the_photo=0x7f08004d;
        public static final int gree_image_view_failed_to_like_the_photo=0x7f080051;
        public static final int gree_image_view_failed_to_unlike_the_photo=0x7f080052;
        public static final int gree_image_view_menu_edit=0x7f08004c;
        public static final int gree_image_view_menu_save=0x7f08004b;
        public static final int gree_internet_connect_failure=0x7f08005c;
        public static final int gree_location_common_sub_message=0x7f080064;
        public static final int gree_location_dialog_title=0x7f080067;
        public static final int gree_location_permission_main_message=0x7f080062;
        public static final int gree_location_settings_main_message=0x7f080063;
        public static final int gree_location_spot_list_title=0x7f080061;
        public static final int gree_missing_sdcard_message=0x7f080041;
        public static final int gree_mood_letter_count=0x7f080073;
        public static final int gree_notification_board_title=0x7f080043;
        public static final int gree_notification_logged=0x7f080030;
        public static final int gree_posting_cancel_dialog_message=0x7f080036;
        public static final int gree_posting_discard_image_message=0x7f080037;
        public static final int gree_posting_form_text_hint=0x7f08003c;
        public static final int gree_posting_form_text_label=0x7f08003b;
        public static final int gree_posting_form_text_letter_count=0x7f080072;
        public static final int gree_posting_form_title_hint=0x7f08003a;
        public static final int gree_posting_form_title_label=0x7f080039;
        public static final int gree_posting_hint_message=0x7f080034;
        public static final int gree_posting_no_emoji_message=0x7f080038;
        public static final int gree_posting_send_label=0x7f080035;
        public static final int gree_pull_to_refresh_last_update=0x7f08005b;
        public static final int gree_pull_to_refresh_pull_label=0x7f080022;
        public static final int gree_pull_to_refresh_refreshing_label=0x7f080024;
        public static final int gree_pull_to_refresh_release_label=0x7f080023;
        public static final int gree_pull_to_refresh_tap_label=0x7f080025;
        public static final int gree_sdk_static_error_page_button=0x7f08005f;
        public static final int gree_sdk_static_error_page_lang_tag=0x7f08005e;
        public static final int gree_sdk_static_error_page_message_default=0x7f08005d;
        public static final int gree_subbrowser_menu_back=0x7f080053;
        public static final int gree_subbrowser_menu_close=0x7f080057;
        public static final int gree_subbrowser_menu_forward=0x7f080054;
        public static final int gree_subbrowser_menu_reload=0x7f080055;
        public static final int gree_thumbnail_progress_message=0x7f080042;
        public static final int gree_tutorial_universalmenu_message=0x7f080060;
        public static final int gree_uploader_camera=0x7f08003d;
        public static final int gree_uploader_gallery=0x7f08003e;
        public static final int gree_uploader_selection_dialog_title=0x7f080040;
        public static final int gree_uploader_unselect=0x7f08003f;
        public static final int hello=0x7f080020;
        public static final int help_url=0x7f08008c;
        public static final int learn_more=0x7f08008b;
        public static final int more_games=0x7f08008e;
        public static final int no=0x7f08007a;
        public static final int ok=0x7f08007c;
        public static final int ok_Permission=0x7f08008f;
        public static final int pl_checking_license=0x7f080078;
        public static final int pl_error_dialog_exit=0x7f080077;
        public static final int pl_error_dialog_message=0x7f080076;
        public static final int pl_error_dialog_title=0x7f080075;
        public static final int quit_button=0x7f080091;
        public static final int retry_button=0x7f080090;
        public static final int terminate=0x7f08007d;
        public static final int wallet_buy_button_place_holder=0x7f08001f;
        public static final int yes=0x7f08007b;
    }
    public static final class style {
        /**  Wallet (Place Holder)
 */
        public static final int Theme_IAPTheme=0x7f070000;
        public static final int WalletFragmentDefaultDetailsTextAppearance=0x7f070001;
        public static final int WalletFragmentDefaultDetailsHeaderTextAppearance=0x7f070002;
        public static final int WalletFragmentDefaultButtonTextAppearance=0x7f070003;
        public static final int WalletFragmentDefaultStyle=0x7f070004;
        public static final int Animation_GreePopupDialog=0x7f070005;
        public static final int GreeRadioStyle=0x7f070006;
        public static final int GreeRadioRightStyle=0x7f070007;
        public static final int Animation_GreeWebViewDialog=0x7f070008;
        public static final int Animation_GreeDashboardActivity=0x7f070009;
        public static final int GreeLikeCheckBoxStyle=0x7f07000a;
        public static final int GreeNotificationDialog=0x7f07000b;
        public static final int Theme_GreePopupDialog=0x7f07000c;
        public static final int GreeCustomProgressDialog=0x7f07000d;
        public static final int Theme_GreeWebViewDialog=0x7f07000e;
        public static final int GreeDashboardViewTheme=0x7f07000f;
        public static final int GreeActionBarStyle=0x7f070010;
    }
    public static final class styleable {
        /** Attributes that can be used with a AdsAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #AdsAttrs_adSize com.brilania.ro1mobile:adSize}</code></td><td> Specifies the size of a banner ad. </td></tr>
           <tr><td><code>{@link #AdsAttrs_adSizes com.brilania.ro1mobile:adSizes}</code></td><td> Specifies a list of supported ad sizes.  All items in the list must be valid AdSize
         constants.  </td></tr>
           <tr><td><code>{@link #AdsAttrs_adUnitId com.brilania.ro1mobile:adUnitId}</code></td><td> The value for this attribute is a string that uniquely identifies this ad slot.
         <p>Must reference a resource.</p></td></tr>
           </table>
           @see #AdsAttrs_adSize
           @see #AdsAttrs_adSizes
           @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#adSize}
          attribute's value can be found in the {@link #AdsAttrs} array.


          <p>Must be a reference to an array resource.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#adSize}.
          @attr name com.brilania.ro1mobile:adSize
        */
        public static final int AdsAttrs_adSize = 0;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#adSizes}
          attribute's value can be found in the {@link #AdsAttrs} array.


          <p>Must be a reference to an array resource.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#adSizes}.
          @attr name com.brilania.ro1mobile:adSizes
        */
        public static final int AdsAttrs_adSizes = 1;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#adUnitId}
          attribute's value can be found in the {@link #AdsAttrs} array.


          <p>Must reference a resource.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#adUnitId}.
          @attr name com.brilania.ro1mobile:adUnitId
        */
        public static final int AdsAttrs_adUnitId = 2;
        /** Attributes that can be used with a MapAttrs.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #MapAttrs_cameraBearing com.brilania.ro1mobile:cameraBearing}</code></td><td> Sets the bearing of the camera. </td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTargetLat com.brilania.ro1mobile:cameraTargetLat}</code></td><td> Sets the target of the camera, specified by latitude. </td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTargetLng com.brilania.ro1mobile:cameraTargetLng}</code></td><td> Sets the target of the camera, specified by longitude. </td></tr>
           <tr><td><code>{@link #MapAttrs_cameraTilt com.brilania.ro1mobile:cameraTilt}</code></td><td> Sets the tilt angle of the camera. </td></tr>
           <tr><td><code>{@link #MapAttrs_cameraZoom com.brilania.ro1mobile:cameraZoom}</code></td><td> Sets the zoom of the camera. </td></tr>
           <tr><td><code>{@link #MapAttrs_mapType com.brilania.ro1mobile:mapType}</code></td><td> <p>Note: Different map types provide different output; for example, a map has different
         levels of zoom available than a satellite image does.</td></tr>
           <tr><td><code>{@link #MapAttrs_uiCompass com.brilania.ro1mobile:uiCompass}</code></td><td> <p>Note: The default values for uiCompass, uiZoomControls, and uiZoomGestures 
         are dependent on the default current version of the Google Play services APK
         run on the device.</td></tr>
           <tr><td><code>{@link #MapAttrs_uiRotateGestures com.brilania.ro1mobile:uiRotateGestures}</code></td><td> Sets the value of <code><a href="#rotate">rotateGesturesEnabled</a></code> property
         that controls whether the map view's camera bearing can be changed using rotation
         gestures.</td></tr>
           <tr><td><code>{@link #MapAttrs_uiScrollGestures com.brilania.ro1mobile:uiScrollGestures}</code></td><td> Sets the value of <code><a href="#scroll">scrollGesturesEnabled</a></code> property
         that controls whether the map view can be scrolled with gestures.</td></tr>
           <tr><td><code>{@link #MapAttrs_uiTiltGestures com.brilania.ro1mobile:uiTiltGestures}</code></td><td> Sets the value of <code><a href="#tilt">tiltGesturesEnabled</a></code> property
         that controls whether the map view can be tilted with gestures.</td></tr>
           <tr><td><code>{@link #MapAttrs_uiZoomControls com.brilania.ro1mobile:uiZoomControls}</code></td><td> <p>Note: The default values for uiCompass, uiZoomControls, and uiZoomGestures 
         are dependent on the default current version of the Google Play services APK
         run on the device.</td></tr>
           <tr><td><code>{@link #MapAttrs_uiZoomGestures com.brilania.ro1mobile:uiZoomGestures}</code></td><td> Sets the value of <code><a href="#zoom">zoomGesturesEnabled</a></code> property
         that controls whether the zoom gestures are enabled (double tap, two finger tap, and pinch
         gestures).</td></tr>
           <tr><td><code>{@link #MapAttrs_useViewLifecycle com.brilania.ro1mobile:useViewLifecycle}</code></td><td></td></tr>
           <tr><td><code>{@link #MapAttrs_zOrderOnTop com.brilania.ro1mobile:zOrderOnTop}</code></td><td></td></tr>
           </table>
           @see #MapAttrs_cameraBearing
           @see #MapAttrs_cameraTargetLat
           @see #MapAttrs_cameraTargetLng
           @see #MapAttrs_cameraTilt
           @see #MapAttrs_cameraZoom
           @see #MapAttrs_mapType
           @see #MapAttrs_uiCompass
           @see #MapAttrs_uiRotateGestures
           @see #MapAttrs_uiScrollGestures
           @see #MapAttrs_uiTiltGestures
           @see #MapAttrs_uiZoomControls
           @see #MapAttrs_uiZoomGestures
           @see #MapAttrs_useViewLifecycle
           @see #MapAttrs_zOrderOnTop
         */
        public static final int[] MapAttrs = {
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010
        };
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#cameraBearing}
          attribute's value can be found in the {@link #MapAttrs} array.


          <p>Must be a floating point value, such as "<code>1.2</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#cameraBearing}.
          @attr name com.brilania.ro1mobile:cameraBearing
        */
        public static final int MapAttrs_cameraBearing = 1;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#cameraTargetLat}
          attribute's value can be found in the {@link #MapAttrs} array.


          <p>Must be a floating point value, such as "<code>1.2</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#cameraTargetLat}.
          @attr name com.brilania.ro1mobile:cameraTargetLat
        */
        public static final int MapAttrs_cameraTargetLat = 2;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#cameraTargetLng}
          attribute's value can be found in the {@link #MapAttrs} array.


          <p>Must be a floating point value, such as "<code>1.2</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#cameraTargetLng}.
          @attr name com.brilania.ro1mobile:cameraTargetLng
        */
        public static final int MapAttrs_cameraTargetLng = 3;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#cameraTilt}
          attribute's value can be found in the {@link #MapAttrs} array.


          <p>Must be a floating point value, such as "<code>1.2</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#cameraTilt}.
          @attr name com.brilania.ro1mobile:cameraTilt
        */
        public static final int MapAttrs_cameraTilt = 4;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#cameraZoom}
          attribute's value can be found in the {@link #MapAttrs} array.


          <p>Must be a floating point value, such as "<code>1.2</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#cameraZoom}.
          @attr name com.brilania.ro1mobile:cameraZoom
        */
        public static final int MapAttrs_cameraZoom = 5;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#mapType}
          attribute's value can be found in the {@link #MapAttrs} array.


          <p>Must be an integer value, such as "<code>1</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This is a enumeration, which means that it may have one of the following constant
          values. Only one can be chosen.
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>none</code></td><td><code>0</code></td><td><p>Note: Different map types provide different output; for example, a map has different
         levels of zoom available than a satellite image does. If you change the map type, the map
         may change appearance or disappear altogether.</p></td></tr>
<tr><td><code>normal</code></td><td><code>1</code></td><td></td></tr>
<tr><td><code>satellite</code></td><td><code>2</code></td><td></td></tr>
<tr><td><code>terrain</code></td><td><code>3</code></td><td></td></tr>
<tr><td><code>hybrid</code></td><td><code>4</code></td><td></td></tr>
</table>

          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#mapType}.
          @attr name com.brilania.ro1mobile:mapType
        */
        public static final int MapAttrs_mapType = 0;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#uiCompass}
          attribute's value can be found in the {@link #MapAttrs} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#uiCompass}.
          @attr name com.brilania.ro1mobile:uiCompass
        */
        public static final int MapAttrs_uiCompass = 6;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#uiRotateGestures}
          attribute's value can be found in the {@link #MapAttrs} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#uiRotateGestures}.
          @attr name com.brilania.ro1mobile:uiRotateGestures
        */
        public static final int MapAttrs_uiRotateGestures = 7;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#uiScrollGestures}
          attribute's value can be found in the {@link #MapAttrs} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#uiScrollGestures}.
          @attr name com.brilania.ro1mobile:uiScrollGestures
        */
        public static final int MapAttrs_uiScrollGestures = 8;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#uiTiltGestures}
          attribute's value can be found in the {@link #MapAttrs} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#uiTiltGestures}.
          @attr name com.brilania.ro1mobile:uiTiltGestures
        */
        public static final int MapAttrs_uiTiltGestures = 9;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#uiZoomControls}
          attribute's value can be found in the {@link #MapAttrs} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#uiZoomControls}.
          @attr name com.brilania.ro1mobile:uiZoomControls
        */
        public static final int MapAttrs_uiZoomControls = 10;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#uiZoomGestures}
          attribute's value can be found in the {@link #MapAttrs} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#uiZoomGestures}.
          @attr name com.brilania.ro1mobile:uiZoomGestures
        */
        public static final int MapAttrs_uiZoomGestures = 11;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#useViewLifecycle}
          attribute's value can be found in the {@link #MapAttrs} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#useViewLifecycle}.
          @attr name com.brilania.ro1mobile:useViewLifecycle
        */
        public static final int MapAttrs_useViewLifecycle = 12;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#zOrderOnTop}
          attribute's value can be found in the {@link #MapAttrs} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#zOrderOnTop}.
          @attr name com.brilania.ro1mobile:zOrderOnTop
        */
        public static final int MapAttrs_zOrderOnTop = 13;
        /** Attributes that can be used with a PullToRefresh.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #PullToRefresh_ptrAdapterViewBackground com.brilania.ro1mobile:ptrAdapterViewBackground}</code></td><td> Set the background of the webview when the user pulls down to refresh. </td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderBackground com.brilania.ro1mobile:ptrHeaderBackground}</code></td><td> The Drawable to use as the background of the Header within the PullToRefreshBase </td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextColor com.brilania.ro1mobile:ptrHeaderTextColor}</code></td><td> Text Color of text in Header otherwhise same as default </td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrMode com.brilania.ro1mobile:ptrMode}</code></td><td> The default Mode of Pull-to-Refresh that should be used </td></tr>
           </table>
           @see #PullToRefresh_ptrAdapterViewBackground
           @see #PullToRefresh_ptrHeaderBackground
           @see #PullToRefresh_ptrHeaderTextColor
           @see #PullToRefresh_ptrMode
         */
        public static final int[] PullToRefresh = {
            0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023
        };
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#ptrAdapterViewBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.

          <p>Note: this is a private attribute for internal use.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#ptrAdapterViewBackground}.
          @attr name com.brilania.ro1mobile:ptrAdapterViewBackground
        */
        public static final int PullToRefresh_ptrAdapterViewBackground = 0;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#ptrHeaderBackground}
          attribute's value can be found in the {@link #PullToRefresh} array.

          <p>Note: this is a private attribute for internal use.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#ptrHeaderBackground}.
          @attr name com.brilania.ro1mobile:ptrHeaderBackground
        */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#ptrHeaderTextColor}
          attribute's value can be found in the {@link #PullToRefresh} array.

          <p>Note: this is a private attribute for internal use.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#ptrHeaderTextColor}.
          @attr name com.brilania.ro1mobile:ptrHeaderTextColor
        */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#ptrMode}
          attribute's value can be found in the {@link #PullToRefresh} array.

          <p>Note: this is a private attribute for internal use.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#ptrMode}.
          @attr name com.brilania.ro1mobile:ptrMode
        */
        public static final int PullToRefresh_ptrMode = 3;
        /** Attributes that can be used with a WalletFragmentOptions.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #WalletFragmentOptions_theme com.brilania.ro1mobile:theme}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentOptions_environment com.brilania.ro1mobile:environment}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentOptions_fragmentStyle com.brilania.ro1mobile:fragmentStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentOptions_fragmentMode com.brilania.ro1mobile:fragmentMode}</code></td><td></td></tr>
           </table>
           @see #WalletFragmentOptions_theme
           @see #WalletFragmentOptions_environment
           @see #WalletFragmentOptions_fragmentStyle
           @see #WalletFragmentOptions_fragmentMode
         */
        public static final int[] WalletFragmentOptions = {
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014
        };
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#theme}
          attribute's value can be found in the {@link #WalletFragmentOptions} array.


          <p>Must be an integer value, such as "<code>1</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This is a enumeration, which means that it may have one of the following constant
          values. Only one can be chosen.
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>holo_dark</code></td><td><code>0</code></td><td> Holo Dark theme. </td></tr>
<tr><td><code>holo_light</code></td><td><code>1</code></td><td> Holo Light theme. </td></tr>
</table>

          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#theme}.
          @attr name com.brilania.ro1mobile:theme
        */
        public static final int WalletFragmentOptions_theme = 0;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#environment}
          attribute's value can be found in the {@link #WalletFragmentOptions} array.


          <p>Must be an integer value, such as "<code>1</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This is a enumeration, which means that it may have one of the following constant
          values. Only one can be chosen.
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>production</code></td><td><code>1</code></td><td> Production environment. </td></tr>
<tr><td><code>sandbox</code></td><td><code>2</code></td><td> Sandbox environment. </td></tr>
<tr><td><code>strict_sandbox</code></td><td><code>3</code></td><td> Strict sandbox environment. </td></tr>
</table>

          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#environment}.
          @attr name com.brilania.ro1mobile:environment
        */
        public static final int WalletFragmentOptions_environment = 1;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#fragmentStyle}
          attribute's value can be found in the {@link #WalletFragmentOptions} array.


          <p>Must be an integer value, such as "<code>1</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This is a enumeration, which means that it may have one of the following constant
          values. Only one can be chosen.
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>buyButton</code></td><td><code>1</code></td><td> Fragment of a Buy button only. </td></tr>
<tr><td><code>selectionDetails</code></td><td><code>2</code></td><td> Fragment for selection details. </td></tr>
</table>

          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#fragmentStyle}.
          @attr name com.brilania.ro1mobile:fragmentStyle
        */
        public static final int WalletFragmentOptions_fragmentStyle = 2;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#fragmentMode}
          attribute's value can be found in the {@link #WalletFragmentOptions} array.


          <p>Must be an integer value, such as "<code>1</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This is a enumeration, which means that it may have one of the following constant
          values. Only one can be chosen.
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>buyButton</code></td><td><code>1</code></td><td> Fragment of a Buy button only. </td></tr>
<tr><td><code>selectionDetails</code></td><td><code>2</code></td><td> Fragment for selection details. </td></tr>
</table>

          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#fragmentMode}.
          @attr name com.brilania.ro1mobile:fragmentMode
        */
        public static final int WalletFragmentOptions_fragmentMode = 3;
        /** Attributes that can be used with a WalletFragmentStyle.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #WalletFragmentStyle_buyButtonHeight com.brilania.ro1mobile:buyButtonHeight}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_buyButtonWidth com.brilania.ro1mobile:buyButtonWidth}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_buyButtonText com.brilania.ro1mobile:buyButtonText}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_buyButtonAppearance com.brilania.ro1mobile:buyButtonAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsTextAppearance com.brilania.ro1mobile:maskedWalletDetailsTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance com.brilania.ro1mobile:maskedWalletDetailsHeaderTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsBackground com.brilania.ro1mobile:maskedWalletDetailsBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance com.brilania.ro1mobile:maskedWalletDetailsButtonTextAppearance}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsButtonBackground com.brilania.ro1mobile:maskedWalletDetailsButtonBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsLogoTextColor com.brilania.ro1mobile:maskedWalletDetailsLogoTextColor}</code></td><td></td></tr>
           <tr><td><code>{@link #WalletFragmentStyle_maskedWalletDetailsLogoImageType com.brilania.ro1mobile:maskedWalletDetailsLogoImageType}</code></td><td></td></tr>
           </table>
           @see #WalletFragmentStyle_buyButtonHeight
           @see #WalletFragmentStyle_buyButtonWidth
           @see #WalletFragmentStyle_buyButtonText
           @see #WalletFragmentStyle_buyButtonAppearance
           @see #WalletFragmentStyle_maskedWalletDetailsTextAppearance
           @see #WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance
           @see #WalletFragmentStyle_maskedWalletDetailsBackground
           @see #WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance
           @see #WalletFragmentStyle_maskedWalletDetailsButtonBackground
           @see #WalletFragmentStyle_maskedWalletDetailsLogoTextColor
           @see #WalletFragmentStyle_maskedWalletDetailsLogoImageType
         */
        public static final int[] WalletFragmentStyle = {
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
            0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
            0x7f01001f
        };
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#buyButtonHeight}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.


          <p>Must be an integer value, such as "<code>100</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#buyButtonHeight}.
          @attr name com.brilania.ro1mobile:buyButtonHeight
        */
        public static final int WalletFragmentStyle_buyButtonHeight = 0;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#buyButtonWidth}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.


          <p>Must be an integer value, such as "<code>100</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#buyButtonWidth}.
          @attr name com.brilania.ro1mobile:buyButtonWidth
        */
        public static final int WalletFragmentStyle_buyButtonWidth = 1;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#buyButtonText}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.


          <p>Must be an integer value, such as "<code>1</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This is a enumeration, which means that it may have one of the following constant
          values. Only one can be chosen.
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>book_now</code></td><td><code>0</code></td><td> Corresponds to the <code>BUTTON_BOOK_NOW</code> constant. </td></tr>
<tr><td><code>buy_now</code></td><td><code>1</code></td><td> Corresponds to the <code>BUTTON_BUY_NOW</code> constant. </td></tr>
<tr><td><code>buy_with</code></td><td><code>2</code></td><td> Corresponds to the <code>BUTTON_BUY_WITH</code> constant. </td></tr>
<tr><td><code>buy_with_google</code></td><td><code>3</code></td><td> Corresponds to the <code>BUTTON_BUY_WITH_GOOGLE</code> constant. </td></tr>
<tr><td><code>donate_with</code></td><td><code>4</code></td><td> Corresponds to the <code>BUTTON_DONATE_WITH</code> constant. </td></tr>
<tr><td><code>donate_with_google</code></td><td><code>5</code></td><td> Corresponds to the <code>BUTTON_DONATE_WITH_GOOGLE</code> constant. </td></tr>
</table>

          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#buyButtonText}.
          @attr name com.brilania.ro1mobile:buyButtonText
        */
        public static final int WalletFragmentStyle_buyButtonText = 2;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#buyButtonAppearance}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.


          <p>Must be an integer value, such as "<code>1</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This is a enumeration, which means that it may have one of the following constant
          values. Only one can be chosen.
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>light</code></td><td><code>0</code></td><td> Corresponds to the <code>BUY_BUTTON_APPEARANCE_ON_LIGHT_BACKGROUND</code> constant. </td></tr>
<tr><td><code>dark</code></td><td><code>1</code></td><td> Corresponds to the <code>BUY_BUTTON_APPEARANCE_ON_DARK_BACKGROUND</code> constant. </td></tr>
<tr><td><code>classic</code></td><td><code>2</code></td><td> Corresponds to the <code>BUY_BUTTON_APPEARANCE_CLASSIC</code> constant. </td></tr>
<tr><td><code>grayscale</code></td><td><code>3</code></td><td> Corresponds to the <code>BUY_BUTTON_APPEARANCE_GRAYSCALE</code> constant. </td></tr>
<tr><td><code>monochrome</code></td><td><code>4</code></td><td> Corresponds to the <code>BUY_BUTTON_APPEARANCE_MONOCHROME</code> constant. </td></tr>
</table>

          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#buyButtonAppearance}.
          @attr name com.brilania.ro1mobile:buyButtonAppearance
        */
        public static final int WalletFragmentStyle_buyButtonAppearance = 3;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#maskedWalletDetailsTextAppearance}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.


          <p>Must be a reference to another
          resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".

          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#maskedWalletDetailsTextAppearance}.
          @attr name com.brilania.ro1mobile:maskedWalletDetailsTextAppearance
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsTextAppearance = 4;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#maskedWalletDetailsHeaderTextAppearance}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.


          <p>Must be a reference to another
          resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".

          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#maskedWalletDetailsHeaderTextAppearance}.
          @attr name com.brilania.ro1mobile:maskedWalletDetailsHeaderTextAppearance
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsHeaderTextAppearance = 5;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#maskedWalletDetailsBackground}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.


          <p>Must be a color value, in "<code>#AARRGGBB</code>" form.
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.


          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#maskedWalletDetailsBackground}.
          @attr name com.brilania.ro1mobile:maskedWalletDetailsBackground
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsBackground = 6;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#maskedWalletDetailsButtonTextAppearance}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.


          <p>Must be a reference to another
          resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
          or to a theme attribute in the form
          "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".

          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#maskedWalletDetailsButtonTextAppearance}.
          @attr name com.brilania.ro1mobile:maskedWalletDetailsButtonTextAppearance
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonTextAppearance = 7;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#maskedWalletDetailsButtonBackground}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.


          <p>Must be a color value, in "<code>#AARRGGBB</code>" form.
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.


          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#maskedWalletDetailsButtonBackground}.
          @attr name com.brilania.ro1mobile:maskedWalletDetailsButtonBackground
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsButtonBackground = 8;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#maskedWalletDetailsLogoTextColor}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.


          <p>Must be a color value, in "<code>#AARRGGBB</code>" form.
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.


          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#maskedWalletDetailsLogoTextColor}.
          @attr name com.brilania.ro1mobile:maskedWalletDetailsLogoTextColor
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoTextColor = 9;
        /**
          <p>This symbol is the offset where the {@link com.brilania.ro1mobile.R.attr#maskedWalletDetailsLogoImageType}
          attribute's value can be found in the {@link #WalletFragmentStyle} array.


          <p>Must be an integer value, such as "<code>1</code>".
          <p>This may also be a reference to a resource (in the form
          <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
          theme attribute (in the form
          <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
          containing a value of this type.
          <p>This is a enumeration, which means that it may have one of the following constant
          values. Only one can be chosen.
          <table>
          <colgroup align="left" />
          <colgroup align="left" />
          <colgroup align="left" />
          <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
          <tr><td><code>none</code></td><td><code>1</code></td><td> Corresponds to the <code>LOGO_IMAGE_TYPE_NONE</code> constant. </td></tr>
<tr><td><code>google_wallet_white_background</code></td><td><code>2</code></td><td> Corresponds to the <code>LOGO_IMAGE_TYPE_GOOGLE_WALLET_WHITE_BACKGROUND</code> constant. </td></tr>
<tr><td><code>google_wallet_neutral_background</code></td><td><code>3</code></td><td> Corresponds to the <code>LOGO_IMAGE_TYPE_GOOGLE_WALLET_NEUTRAL_BACKGROUND</code> constant. </td></tr>
<tr><td><code>google_wallet_transparent_background</code></td><td><code>4</code></td><td> Corresponds to the <code>LOGO_IMAGE_TYPE_GOOGLE_WALLET_TRANSPARENT_BACKGROUND</code> constant. </td></tr>
</table>

          <p>This corresponds to the global attribute
          resource symbol {@link com.brilania.ro1mobile.R.attr#maskedWalletDetailsLogoImageType}.
          @attr name com.brilania.ro1mobile:maskedWalletDetailsLogoImageType
        */
        public static final int WalletFragmentStyle_maskedWalletDetailsLogoImageType = 10;
    };
    public static final class xml {
        public static final int gree_sandbox=0x7f050000;
        public static final int gree_ubisoft=0x7f050001;
        public static final int gree_widget_info=0x7f050002;
    }
}
