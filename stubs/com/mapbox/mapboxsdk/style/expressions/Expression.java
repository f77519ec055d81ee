// Stand-in for the Mapbox Maps SDK (a renderer): holds state only.
package com.mapbox.mapboxsdk.style.expressions;

/**
 * Holds expressions as data; unlike Mapbox, interpolate keeps Stop objects whole and exponential
 * does not wrap its base in literal.
 */
public class Expression {
    public final String operator;
    public final Object[] arguments;

    public Expression(String operator, Object... arguments) {
        this.operator = operator;
        this.arguments = arguments;
    }

    public static Expression zoom() { return new Expression("zoom"); }

    public static Interpolator exponential(Number base) { return new Interpolator("exponential", base); }

    public static Stop stop(Object input, Object output) { return new Stop(input, output); }

    public static Expression interpolate(Interpolator interpolation, Expression number, Stop... stops) {
        Object[] args = new Object[2 + stops.length];
        args[0] = interpolation;
        args[1] = number;
        System.arraycopy(stops, 0, args, 2, stops.length);
        return new Expression("interpolate", args);
    }

    public static class Interpolator extends Expression {
        Interpolator(String operator, Object... arguments) {
            super(operator, arguments);
        }
    }

    public static class Stop {
        public final Object input, output;

        public Stop(Object input, Object output) {
            this.input = input;
            this.output = output;
        }
    }
}
