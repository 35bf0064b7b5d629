/*
 * A TextView that counts a number from a start value to an end value. A CounterTicker, built with
 * this view and the start, end, interval and increment values, is posted on the view's message
 * queue to run the count. setCurrentTextValue renders a value through the current TextFormatter
 * together with prefix and suffix. initAttributes takes settings from XML attributes or from
 * defaults, builds the ticker and picks a formatter by counter type. The setters for start, end,
 * increment and interval each replace the ticker using the current fields, and when autoStart is
 * true the ticker is posted as the view attaches to a window.
 */
package com.weltenex.sd.jy.widget.textcounter;

import app.widget.textcounter.format.PlainFormatter;
import app.widget.textcounter.format.GroupedFormatter;
import app.widget.textcounter.format.OneDecimalFormatter;
import app.widget.textcounter.format.LocaleFormatter;
import app.widget.textcounter.CounterTicker;
import app.widget.textcounter.CounterDisplayMode;
import app.widget.textcounter.TextFormatter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.xj.bj.clean.R;

public class CounterView extends TextView {
    // 关联控制数字跳动控制类
    public CounterTicker updater;
    /**
     * Replaced by updateFormatter, setAutoFormat and setFormatter, whichever was called last.
     */
    public TextFormatter formatter;

    public String prefix;
    public String suffix;
    public String displayText;
    /**
     * Read from XML as a float and truncated, so 7.9 becomes 7.
     */
    public long timeInterval;
    public float increment;
    public float startValue;
    public float endValue;
    public boolean autoStart;
    public boolean autoFormat;
    public CounterDisplayMode counterType;

    public CounterView(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public CounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public CounterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle, 0);
    }

    public void startCounting() {
        // Removing first means that calling this twice does not queue the current ticker twice.
        removeCallbacks(this.updater);
        post(this.updater);
    }

    public void initAttributes(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        // Code-only construction sets defaults. autoStart defaults to false here but to true from
        // XML.
        if (attrs == null) {
            this.prefix = "";
            this.suffix = "";
            this.displayText = "";
            this.timeInterval = 5L;
            this.increment = 10.0F;
            this.startValue = 0.0F;
            this.endValue = 0.0F;
            this.autoStart = false;
            this.autoFormat = true;
            this.counterType = CounterDisplayMode.NUMBER;
        } else {
            // The finally block recycles the array even if a read throws.
            TypedArray attributes = context.obtainStyledAttributes(attrs, com.xj.bj.clean.R.styleable.CounterView, defStyle, defStyleRes);

            try {
                CharSequence prefix = attributes.getText(R.styleable.CounterView_prefix);
                if (prefix != null) {
                    this.prefix = prefix.toString();
                } else {
                    this.prefix = "";
                }

                CharSequence suffix = attributes.getText(R.styleable.CounterView_suffix);
                if (suffix != null) {
                    this.suffix = suffix.toString();
                } else {
                    this.suffix = "";
                }

                CharSequence text = attributes.getText(R.styleable.CounterView_android_text);
                if (text != null) {
                    this.displayText = text.toString();
                } else {
                    this.displayText = "";
                }

                this.timeInterval = (long)attributes.getFloat(R.styleable.CounterView_timeInterval, 5.0F);
                this.increment = attributes.getFloat(R.styleable.CounterView_incrementValue, 10.0F);
                this.startValue = attributes.getFloat(R.styleable.CounterView_startValue, 0.0F);
                this.endValue = attributes.getFloat(R.styleable.CounterView_endValue, 0.0F);
                this.autoStart = attributes.getBoolean(R.styleable.CounterView_autoStart, true);
                this.autoFormat = attributes.getBoolean(R.styleable.CounterView_formatText, true);
                // Attribute values 0, 1 and 2 map to NUMBER, DECIMAL and BOTH.
                switch(attributes.getInteger(R.styleable.CounterView_type, 0)) {
                    case 0:
                        this.counterType = CounterDisplayMode.NUMBER;
                        break;
                    case 1:
                        this.counterType = CounterDisplayMode.DECIMAL;
                        break;
                    case 2:
                        this.counterType = CounterDisplayMode.BOTH;
                }
            } finally {
                attributes.recycle();
            }
        }

        // The ticker takes the values as they are now, so any later change to them needs a new
        // ticker.
        this.updater = new CounterTicker(this, this.startValue, this.endValue, this.timeInterval, this.increment);
        // Chooses the formatter from counterType only; the autoFormat value read above is not
        // consulted here.
        this.updateFormatter();
    }

    /**
     * Maps NUMBER to LocaleFormatter, DECIMAL to OneDecimalFormatter and BOTH to GroupedFormatter,
     * and discards any formatter set through setFormatter or setAutoFormat.
     */
    public void updateFormatter() {
        switch(this.counterType) {
            case NUMBER:
                this.formatter = new LocaleFormatter();
                break;
            case DECIMAL:
                this.formatter = new OneDecimalFormatter();
                break;
            case BOTH:
                this.formatter = new GroupedFormatter();
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each attachment posts the ticker again while autoStart is true.
        if (this.autoStart) {
            this.startCounting();
        }

    }

    /**
     * True picks LocaleFormatter for NUMBER and OneDecimalFormatter for the other modes, so BOTH
     * gets no GroupedFormatter here. False uses PlainFormatter.
     */
    public void setAutoFormat(boolean autoFormat) {
        if (autoFormat) {
            this.formatter = this.counterType == CounterDisplayMode.NUMBER ? new LocaleFormatter() : new OneDecimalFormatter();
        } else {
            this.formatter = new PlainFormatter();
        }

        this.autoFormat = autoFormat;
    }

    public void setAutoStart(boolean autoStart) {
        // Only onAttachedToWindow reads this flag, so setting it after attachment does not start a
        // count; call startCounting for that.
        this.autoStart = autoStart;
    }

    public void setCounterType(CounterDisplayMode counterType) {
        // Resets the formatter, so a custom one set earlier is lost.
        this.counterType = counterType;
        this.updateFormatter();
    }

    public void setCurrentTextValue(float value) {
        // Also keeps the formatted string in displayText, so the field matches the shown text.
        this.displayText = this.formatter.format(this.prefix, this.suffix, value);
        this.setText(this.displayText);
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
        // The new ticker is not posted here; call startCounting to run with the new end value.
        this.updater = new CounterTicker(this, this.startValue, endValue, this.timeInterval, this.increment);
    }

    public void setFormatter(TextFormatter textFormatter) {
        // A later setCounterType replaces this formatter.
        this.formatter = textFormatter;
    }

    public void setIncrement(float increment) {
        this.increment = increment;
        // As with setEndValue, the replacement ticker runs only after startCounting.
        this.updater = new CounterTicker(this, this.startValue, this.endValue, this.timeInterval, increment);
    }

    public void setPrefix(String prefix) {
        // Takes effect at the next setCurrentTextValue; the text already shown is not rebuilt.
        this.prefix = prefix;
    }

    public void setStartValue(float startValue) {
        this.startValue = startValue;
        // Builds the new ticker from the current end, interval and increment fields.
        this.updater = new CounterTicker(this, startValue, this.endValue, this.timeInterval, this.increment);
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
        // The new interval applies only to a count started after this call through startCounting.
        this.updater = new CounterTicker(this, this.startValue, this.endValue, timeInterval, this.increment);
    }
}
