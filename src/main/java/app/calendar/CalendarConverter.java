/*
 * Converts Calendar values between a source described by a DecimalPair and a target TimeZone. It
 * delegates to one ZoneConverter built in the constructor, and both directions pass
 * ScaleFactor.COMPACT.
 */
package app.calendar;

import app.calendar.zone.ZoneConverter;

import geom.DecimalPair;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarConverter {
    private DecimalPair source;
    private ZoneConverter converter;

    public CalendarConverter(DecimalPair source, TimeZone targetZone) {
        this.source = source;
        converter = new ZoneConverter(source, targetZone);
    }

    public Calendar toLocalTime(Calendar position) {
        return converter.toLocal(ScaleFactor.COMPACT, position);
    }

    public Calendar toSourceTime(Calendar position) {
        return converter.toSource(ScaleFactor.COMPACT, position);
    }
}
