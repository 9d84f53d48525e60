/*
 * Holds one value tagged with an OValueType and converts it on demand. Each setter stores into its
 * own field and sets valueType. Each as… method and isTruthy switch on valueType to pick that
 * field and convert it. Fields of other types keep whatever they held before and are ignored. A
 * setter must run before any accessor, because switching on a null valueType throws
 * NullPointerException.
 */
package test.kb51.com.kb51sdk.util.snacks;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TypedValue
{
    protected int intValue;
    protected long longValue;
    protected double doubleValue;
    protected String stringValue;
    protected boolean booleanValue;
    protected Date dateValue;
    
    /**
     * Public and writable, so assigning it directly makes the accessors read a field that may
     * never have been set.
     */
    public OValueType valueType;
    
    /**
     * A new SimpleDateFormat is built on every call, so no formatter is shared between callers.
     * Text that does not match the yyyy-MM-dd HH:mm:ss pattern gives null, because the
     * ParseException is swallowed.
     */
    private static Date parseDate(String text)
    {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try
        {
            date = format.parse(text);
        }
        catch (ParseException e)
        {
        }
        return date;
    }
    
    /**
     * Double and Long are narrowed by Java casts. 3.9 becomes 3 and -3.9 becomes -3. A long keeps
     * only its low 32 bits, so 4294967297L gives 1. A DateTime value falls through and yields 0.
     */
    public int asInt()
    {
        int v = 0;
        switch (valueType)
        {
            case Int:
                v = this.intValue;
                break;
            case Long:
                v = (int) this.longValue;
                break;
            case Double:
                v = (int) this.doubleValue;
                break;
            case String:
                // A null or empty string counts as 0. Any other text goes to Integer.parseInt,
                // which throws NumberFormatException for input such as "1.5" or " 7".
                if ((this.stringValue == null) || (this.stringValue.length() == 0))
                {
                    v = 0;
                }
                else
                {
                    v = Integer.parseInt(this.stringValue);
                }
                break;
            case Boolean:
                if (this.booleanValue)
                {
                    v = 1;
                }
                else
                {
                    v = 0;
                }
                break;
            case DateTime:
                break;
            default:
                v = 0;
                break;
        }
        return v;
    }
    
    public void setDoubleValue(double val)
    {
        this.doubleValue = val;
        this.valueType = OValueType.Double;
    }
    
    public void setIntValue(int val)
    {
        this.intValue = val;
        this.valueType = OValueType.Int;
    }
    
    public void setLongValue(long val)
    {
        this.longValue = val;
        this.valueType = OValueType.Long;
    }
    
    public void setStringValue(String val)
    {
        this.stringValue = val;
        this.valueType = OValueType.String;
    }
    
    public void setDateValue(Date val)
    {
        this.dateValue = val;
        this.valueType = OValueType.DateTime;
    }
    
    public void setBooleanValue(boolean val)
    {
        this.booleanValue = val;
        this.valueType = OValueType.Boolean;
    }
    
    /**
     * Same conversions as asInt, but with no 32-bit narrowing. Double is truncated toward zero,
     * and DateTime gives the Date's milliseconds since the epoch from getTime.
     */
    public long asLong()
    {
        long v = 0;
        switch (valueType)
        {
            case Int:
                v = this.intValue;
                break;
            case Long:
                v = this.longValue;
                break;
            case Double:
                v = (long) this.doubleValue;
                break;
            case String:
                if ((this.stringValue == null) || (this.stringValue.length() == 0))
                {
                    v = 0;
                }
                else
                {
                    // Unlike the empty case above, malformed text throws NumberFormatException out
                    // of this method.
                    v = Long.parseLong(this.stringValue);
                }
                break;
            case Boolean:
                if (this.booleanValue)
                {
                    v = 1;
                }
                else
                {
                    v = 0;
                }
                break;
            case DateTime:
                v = this.dateValue.getTime();
                break;
            default:
                v = 0;
                break;
        }
        return v;
    }
    
    /**
     * Int and Long widen exactly within double precision, Boolean maps to 1.0 or 0.0, and DateTime
     * gives epoch milliseconds as a double.
     */
    public double asDouble()
    {
        double v = 0;
        switch (valueType)
        {
            case Int:
                v = this.intValue;
                break;
            case Long:
                v = this.longValue;
                break;
            case Double:
                v = this.doubleValue;
                break;
            case String:
                if ((this.stringValue == null) || (this.stringValue.length() == 0))
                {
                    v = 0;
                }
                else
                {
                    v = Double.parseDouble(this.stringValue);
                }
                break;
            case Boolean:
                if (this.booleanValue)
                {
                    v = 1;
                }
                else
                {
                    v = 0;
                }
                break;
            case DateTime:
                v = this.dateValue.getTime();
                break;
            default:
                v = 0;
                break;
        }
        return v;
    }
    
    /**
     * For String the stored reference is returned as is, so a null string gives null rather than
     * "". DateTime uses Date.toString, or "null" when no date is stored.
     */
    public String asString()
    {
        String v = "";
        switch (valueType)
        {
            case Int:
                v = String.valueOf(this.intValue);
                break;
            case Long:
                v = String.valueOf(this.longValue);
                break;
            case Double:
                v = String.valueOf(this.doubleValue);
                break;
            case String:
                v = this.stringValue;
                break;
            case Boolean:
                v = String.valueOf(this.booleanValue);
                break;
            case DateTime:
                v = String.valueOf(this.dateValue);
                break;
            default:
                v = "";
                break;
        }
        return v;
    }
    
    /**
     * Only positive numbers and true count as truthy, so 0 and negative values are false. String
     * and DateTime are false whatever they hold, so even the string "true" gives false.
     */
    public boolean isTruthy()
    {
        boolean v = false;
        switch (valueType)
        {
            case Int:
                v = this.intValue > 0;
                break;
            case Long:
                v = this.longValue > 0;
                break;
            case Double:
                v = this.doubleValue > 0;
                break;
            case String:
                v = false;
                break;
            case Boolean:
                v = this.booleanValue?true:false;
                break;
            case DateTime:
                v = false;
                break;
            default:
                v = false;
                break;
        }
        return v;
    }
    
    /**
     * Only String and DateTime produce a Date. A String goes through parseDate, so text that does
     * not parse gives null. Every numeric or Boolean value gives null.
     */
    public Date asDate()
    {
        Date v = null;
        switch (valueType)
        {
            case String:
                v = parseDate(this.stringValue);
                break;
            case DateTime:
                v = this.dateValue;
                break;
            default:
                v = null;
                break;
        }
        return v;
    }
}
