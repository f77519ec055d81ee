// Stand-in for the Mapbox Maps SDK (a renderer): holds state only.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public class PropertyFactory {
    public static PropertyValue<String> visibility(String value) { return new PropertyValue<>("visibility", value); }

    public static PropertyValue<String> lineCap(String value) { return new PropertyValue<>("line-cap", value); }

    public static PropertyValue<String> lineJoin(String value) { return new PropertyValue<>("line-join", value); }

    public static PropertyValue<Float> lineWidth(Float value) { return new PropertyValue<>("line-width", value); }

    /**
     * Keeps the int colour as is; Mapbox converts it to an rgba string.
     */
    public static PropertyValue<Integer> lineColor(int color) { return new PropertyValue<>("line-color", color); }

    public static PropertyValue<Float[]> lineDasharray(Float[] value) { return new PropertyValue<>("line-dasharray", value); }

    public static PropertyValue<String> iconImage(String value) { return new PropertyValue<>("icon-image", value); }

    public static PropertyValue<Boolean> iconAllowOverlap(Boolean value) { return new PropertyValue<>("icon-allow-overlap", value); }

    public static PropertyValue<Float> iconOpacity(Float value) { return new PropertyValue<>("icon-opacity", value); }

    public static PropertyValue<Expression> iconOpacity(Expression value) { return new PropertyValue<>("icon-opacity", value); }

    public static PropertyValue<Expression> iconSize(Expression value) { return new PropertyValue<>("icon-size", value); }

    public static PropertyValue<String> textField(String value) { return new PropertyValue<>("text-field", value); }

    public static PropertyValue<String> textAnchor(String value) { return new PropertyValue<>("text-anchor", value); }

    public static PropertyValue<String> textJustify(String value) { return new PropertyValue<>("text-justify", value); }

    public static PropertyValue<Float[]> textOffset(Float[] value) { return new PropertyValue<>("text-offset", value); }

    public static PropertyValue<Boolean> textAllowOverlap(Boolean value) { return new PropertyValue<>("text-allow-overlap", value); }

    public static PropertyValue<Expression> textOpacity(Expression value) { return new PropertyValue<>("text-opacity", value); }

    public static PropertyValue<Expression> textSize(Expression value) { return new PropertyValue<>("text-size", value); }
}
