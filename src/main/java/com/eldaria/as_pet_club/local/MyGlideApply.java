/*
 * Builds Glide RequestOptions for the app's image shapes. Each call returns a fresh object whose
 * placeholder and error image are the same drawable, with centerCrop and, for the shaped variants,
 * a circle or rounded-corner transform.
 */
package com.eldaria.as_pet_club.local;

import android.content.Context;

import com.bumptech.glide.request.RequestOptions;
import com.eldaria.as_pet_club.R;
import com.eldaria.pattonutil1_0.util.GlideCircleTransform;
import com.eldaria.pattonutil1_0.util.GlideRoundTransform;
import com.eldaria.pattonutil1_0.util.GlideRoundedCornersTransform;

/**
 * Glide picture preferences
 */

public class MyGlideApply {

    /**
     * Regular field picture request parameter settings
     */
    public final static RequestOptions GetSquareImgSet(){
        return new RequestOptions().error(R.drawable.no_pic).placeholder(R.drawable.no_pic).centerCrop();

    }

    /**
     * No picture boarding chart request parameter settings
     */
    public final static RequestOptions GetRectangleImgSet(){
        return new RequestOptions().centerCrop().error(R.drawable.no_pic1).placeholder(R.drawable.no_pic1);

    }
    /**
     * circular photos
     */
    public final static RequestOptions GetCircleImgSet(Context context){
        // Circle images fall back to no_pic2, square ones to no_pic and rectangular ones to
        // no_pic1.
        return new RequestOptions().error(R.drawable.no_pic2).placeholder(R.drawable.no_pic2).centerCrop().transform(new GlideCircleTransform(context));

    }

    //正方形圆角图片
    public final static RequestOptions GetFilletImgSet(Context context,int radius){
        return new RequestOptions().error(R.drawable.no_pic).placeholder(R.drawable.no_pic).centerCrop().transform(new GlideRoundTransform(context,radius));

    }
    //矩形圆角图片
    public final static RequestOptions GetFilletImgSet(Context context, int radius, boolean leftTop, boolean rightTop,
                                                       boolean leftBottom, boolean rightBottom){
        // The radius and the four corner flags are handed on, in the same order, to
        // GlideRoundedCornersTransform.
        return new RequestOptions().error(R.drawable.no_pic1).placeholder(R.drawable.no_pic1).centerCrop().transform(new GlideRoundedCornersTransform(context,radius,leftTop,rightTop,leftBottom,rightBottom));

    }
}
