/*
 * Static helpers that turn raw SDK values into display text and fill Android views for place
 * details. The duration methods round up to whole minutes and switch to hours past a threshold.
 * The date methods parse one fixed ISO-style pattern with milliseconds and zone, and return an
 * empty string, 0 or null when parsing fails. The view methods rebuild a star rating row from
 * generated views and set price label visibility from place fields, reading the SDK's static
 * context or manager.
 */
package sg.cylera.sdkosp.tool;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

import sg.cylera.sdkosp.R;
import sg.cylera.sdkosp.CyleraSDKFunctionImpl;
import sg.cylera.sdkosp.sdk.CyleraSDK;
import sg.cylera.sdkosp.sdk.model.CyleraPlace;
import sg.cylera.sdkosp.ui.widget.CyleraTextView;

public class DisplayFormatter {
    /**
     * The cast assumes the SDK manager holds a CyleraSDKFunctionImpl; any other implementation
     * throws ClassCastException here.
     */
    public static CyleraSDKFunctionImpl getFunctionImpl(){
        return (CyleraSDKFunctionImpl) CyleraSDK.getSDKManager().getFunction();
    }

    /**
     * Eligible only when a window detail listener is registered on the SDK implementation and the
     * place has a category that is neither transportation nor an amenity; a null place or category
     * gives false.
     */
    public static boolean isPlaceEligible(CyleraPlace place){
        if(getFunctionImpl().getWindowDetailListener()==null){
            return false;
        }
        if(place==null || place.category==null || place.category.is_transportation==true || place.category.is_amenity==true){
            return  false;
        }else{
            return true;
        }
    }

    /**
     * Reads the string field "error" from a JSON object body; if the text is not a JSON object, or
     * the field is missing or not a string, the exception is swallowed and the raw input is
     * returned.
     */
    public static String getErrorMessage(String str){
        try {
            JsonObject jsonObject = new Gson().fromJson(str, JsonObject.class);
            String message = jsonObject.get("error").getAsString();
            return message;
        }catch (Exception e){
            return str;
        }

    }

    /**
     * Above 1000 m the value becomes kilometres rounded half-up to one decimal, e.g. 1549 gives
     * 1.5 km and 1550 gives 1.6 km; exactly 1000 stays in metres and prints the raw double,
     * "1000.0 m".
     */
    public static String formatDistance(double meters){
        if(meters>1000){
            return new BigDecimal(meters).divide(new BigDecimal(1000),1,BigDecimal.ROUND_HALF_UP).doubleValue()+" km";
        }else{
            return meters+" m";
        }
    }

    /**
     * Same kilometre rule without the space; below the threshold metres are truncated, so 999.9
     * gives "999m".
     */
    public static String formatDistanceShort(double meters){
        if(meters>1000){
            return new BigDecimal(meters).divide(new BigDecimal(1000),1,BigDecimal.ROUND_HALF_UP).doubleValue()+"km";
        }else{
            return (int)meters+"m";
        }
    }

    public static String formatDuration(long milliseconds){
        return formatDurationMultiline(milliseconds,false);
    }

    /**
     * From 60 minutes up, whole hours come from integer division and the remainder is shown only
     * when non-zero, e.g. 125 gives "2 hr 5 mins" and 120 gives "2 hr " with a trailing space; 60
     * already counts as hours here, unlike the millisecond formatters.
     */
    public static String formatMinutes(int minutes){
        BigDecimal sixty=new BigDecimal(60);
        if(minutes<60){
            return  minutes+" mins";
        }else{
            int hour=new BigDecimal(minutes).divide(sixty,0,RoundingMode.DOWN).intValue();
            int min=minutes-(hour*60);
            if(min!=0)
                return  hour+" hr "+min+" mins";
            else
                return  hour+" hr ";
        }
    }


    /**
     * Milliseconds become seconds, then minutes rounded up, so 61,000 ms counts as 2 mins and 1 ms
     * as 1 min. Up to and including 60 minutes stays in minutes; above that, 3,900,000 ms is 65
     * minutes and gives "1 hr 5 mins". With multiline set, a newline precedes each unit label.
     */
    public static String formatDurationMultiline(long milliseconds,boolean multiline){
        BigDecimal seconds =new BigDecimal(milliseconds/(double)1000);
        BigDecimal sixty=new BigDecimal(60);
        int minutes=seconds.divide(sixty,0,RoundingMode.UP).intValue();
        if(minutes<=60){
            if(multiline) {
                return minutes + " \nmins";
            }else{
                return minutes + " mins";
            }
        }else{
            int hour=new BigDecimal(minutes).divide(sixty,0,RoundingMode.DOWN).intValue();
            int min=minutes-(hour*60);
            if(min!=0) {
                if (multiline)
                    return hour +" \nhr \n" + min + " \nmins";
                else
                    return  hour+" hr "+ min +" mins";
            }else{
                if (multiline)
                    return hour +" \nhr ";
                else
                    return  hour+" hr ";
            }
        }
    }

    /**
     * Same round-up minute count, but once hours are used the minutes are always printed, e.g.
     * 7,200,000 ms gives "2 hour 0 minutes by " plus the mode text.
     */
    public static String formatTravelTime(long milliseconds,String mode){
        BigDecimal seconds =new BigDecimal(milliseconds/(double)1000);
        BigDecimal sixty=new BigDecimal(60);
        int minutes=seconds.divide(sixty,0,RoundingMode.UP).intValue();
        if(minutes<=60){
            return minutes + " minutes by "+mode;
        }else{
            int hour=new BigDecimal(minutes).divide(sixty,0,RoundingMode.DOWN).intValue();
            int min=minutes-(hour*60);
            return  hour+" hour " + min + " minutes by "+mode;
        }
    }

    /**
     * 12-hour clock with the AM/PM marker attached, in the default time zone and locale; a
     * formatting exception gives an empty string.
     */
    public static String formatTime(long time){
        try {
            return new SimpleDateFormat("hh:mma").format(new Date(time));
        }catch (Exception e){
            return "";
        }
    }

    /**
     * After parsing, the minute is pushed forward to the next multiple of five before formatting
     * as 12-hour time; a parse failure gives an empty string.
     */
    public static String formatRoundedTime(String time,boolean addOneMinute){
        SimpleDateFormat loadFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        try {
            Date date = loadFormat.parse(time);
            SimpleDateFormat shortFormat = new SimpleDateFormat("hh:mm a");
            // last digit of the minutes, used to round up to the next multiple of five
            int min=Integer.valueOf(new SimpleDateFormat("mm").format(date).substring(1));
            int offset=0;
            // Last digits 1 to 4 round up to 5 and 6 to 9 round up to the next ten, e.g. 12:43
            // becomes 12:45 and 12:47 becomes 12:50; minutes ending in 0 or 5 are left as they
            // are.
            if(min<5 && min>0){
                offset=5-min;
            }else if(min>5){
                offset=10-min;
            }
            // Adding the offset in milliseconds lets the Date roll over the hour, so 10:58 becomes
            // 11:00.
            long timeDigital=date.getTime()+offset*60*1000;

            return shortFormat.format(new Date(timeDigital));
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Epoch milliseconds for the timestamp, or 0 when parsing throws.
     */
    public static long parseTimestamp(String time){
        SimpleDateFormat loadFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        try {
            Date date = loadFormat.parse(time);
            return date.getTime();
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reformats as two-digit day, full month name and four-digit year.
     */
    public static String formatDateLong(String time){
        SimpleDateFormat loadFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        try {
            Date date = loadFormat.parse(time);
            SimpleDateFormat shortFormat = new SimpleDateFormat("dd MMMM yyyy");
            return shortFormat.format(date);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Date-only parse; the result is midnight in the default time zone, or null on failure.
     */
    public static Date parseDate(String time){
        SimpleDateFormat loadFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = loadFormat.parse(time);
            return date;
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same pattern the parsing helpers here read, so its output can be parsed back by
     * parseTimestamp.
     */
    public static String formatIsoTimestamp(long milliseconds){
        SimpleDateFormat loadFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        try {
            return loadFormat.format(new Date(milliseconds));
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The star container is cleared first so repeated binds do not stack icons, and the rating
     * container is hidden when either the rating or the review count is empty.
     */
    public static  void showRating(Context context, ViewGroup starContainer, ViewGroup ratingContainer, String rating, String reviewCount){
        starContainer.removeAllViews();
        if(rating==null || StringUtils.isEmpty(rating) || StringUtils.isEmpty(reviewCount)){
            ratingContainer.setVisibility(View.GONE);
            return ;
        }else{
            ratingContainer.setVisibility(View.GONE);
        }

        try {
            ratingContainer.setVisibility(View.VISIBLE);
            // The integer part sets the layout: between 0 and 1 shows a single half star; a whole
            // n shows n full and 5 - n empty stars; otherwise n full, one half and 4 - n empty,
            // e.g. 3.5 gives three full, one half, one empty.
            double val=Double.valueOf(rating);
            BigDecimal decimal=new BigDecimal(val);
            decimal.setScale(0,BigDecimal.ROUND_DOWN);
            int decimalIntVal = decimal.intValue();


            if(decimalIntVal==0 && val>0){
                //half
                starContainer.addView(createStarIcon(1,context));

            }else if(decimalIntVal == val){
                //full

                for(int i=1;i<=decimalIntVal;i++){
                    starContainer.addView(createStarIcon(0,context));
                }

                if(decimalIntVal!=5) {
                    for (int i = 0; i < 5 - decimalIntVal; i++) {
                        starContainer.addView(createStarIcon(2, context));
                    }
                }
            }else{
                //half

                for(int i=1;i<=decimalIntVal;i++){
                    starContainer.addView(createStarIcon(0,context));
                }
                starContainer.addView(createStarIcon(1,context));
                for(int i=0;i<4-decimalIntVal;i++){
                    starContainer.addView(createStarIcon(2,context));
                }

            }

        } catch (NumberFormatException ex) {
            // A non-numeric rating leaves the container visible with no stars, and the review text
            // is still added.
            ex.printStackTrace();
        }
        // Added after the icons so the label follows the last star.
        starContainer.addView(createReviewText(context,rating,reviewCount,ratingContainer));

    }

    /**
     * Medium-font label with a 6 dp left margin; it also resets the container's visibility and
     * fills the reviews string resource with the count.
     */
    private static View createReviewText(Context context,String rating,String reviewCount,final ViewGroup reviewContainer){
        CyleraTextView cyleraTextView=new CyleraTextView(context);
        cyleraTextView.setTextSize(10.0f);
        cyleraTextView.setTextColor(ContextCompat.getColor(context,R.color.cylera_gunmetal_two));
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(SizeUtils.dp2px(6), 0, 0, 0);

        cyleraTextView.setGravity(Gravity.CENTER_VERTICAL);
        cyleraTextView.setLayoutParams(params);
        FontHelper.applyMediumFont(cyleraTextView);
        if(rating==null || StringUtils.isEmpty(rating)){
            reviewContainer.setVisibility(View.GONE);
        }else{
            reviewContainer.setVisibility(View.VISIBLE);
            if(StringUtils.isEmpty(reviewCount)){
                cyleraTextView.setVisibility(View.GONE);
            }else{
                cyleraTextView.setVisibility(View.VISIBLE);

                cyleraTextView.setText(context.getString(R.string.cylera_reviews,reviewCount));
            }
        }
        return cyleraTextView;
    }

    /**
     * Type 0 is a full star, 1 a half star, 2 an empty star; any other value gives an image view
     * with no drawable.
     */
    private static View createStarIcon(int type,Context context){
        ImageView view=new ImageView(context);


        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity=Gravity.CENTER_VERTICAL;

        view.setLayoutParams(layoutParams);
        switch (type){
            case 0:
                view.setImageResource(R.drawable.full_view);
                break;
            case 1:
                view.setImageResource(R.drawable.review_half_icon);
                break;
            case 2:
                view.setImageResource(R.drawable.empty_review);
                break;
        }
        return view;
    }

    /**
     * Dining places, matched case-insensitively against the dining category string, show their
     * price level and never the title. Other places show nothing unless both free_admission and
     * price_range_start are set; free ones show the free label alone, paid ones the title plus the
     * from-price text. place.category is read first, so it must be present.
     */
    public static void bindPriceView(final TextView title,final TextView price,CyleraPlace place){
        if(CyleraSDK.getContext().getString(R.string.cylera_dining_category).equalsIgnoreCase(place.category.name)){
            title.setVisibility(View.GONE);
            String priceRange=place.price_level;
            if(!StringUtils.isEmpty(priceRange)){
                price.setVisibility(View.VISIBLE);
                price.setText(priceRange);
            }else{
                price.setVisibility(View.GONE);
            }
        }else{
            if(place.free_admission==null || place.price_range_start==null)
            {
                price.setVisibility(View.GONE);
                title.setVisibility(View.GONE);
            }else{
                price.setVisibility(View.VISIBLE);
                if(place.free_admission){
                    title.setVisibility(View.GONE);
                    price.setText(CyleraSDK.getContext().getString(R.string.cylera_free));
                }else{
                    Float priceVal=place.price_range_start;
                    title.setVisibility(View.VISIBLE);
                    try {
                        // The Float becomes text by concatenation, so 12.5 shows as "12.5" and 10
                        // as "10.0".
                        price.setText(CyleraSDK.getContext().getString(R.string.cylera_from_price, priceVal + ""));
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * Numeric day-month-year with dashes; failures give an empty string.
     */
    public static String formatDateDayFirst(String time){
        SimpleDateFormat loadFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ");
        try {
            Date date = loadFormat.parse(time);
            SimpleDateFormat shortFormat = new SimpleDateFormat("dd-MM-yyyy");
            return shortFormat.format(date);
        } catch (java.lang.Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
