package app.callblock;

/**
 * One row of a code lookup: a place with its STD or ISD code, or the operator, state and operator
 * icon index of a mobile number series.
 */
public class CodeEntry {
    public String placeName;
    public int code;
    public String operatorName;
    public String stateName;
    public int iconIndex;
}
