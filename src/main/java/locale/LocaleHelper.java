/*
 * Turns a LocaleItemList into a platform LocaleList, which is then either wrapped in a LocaleSpan
 * or applied to a LocaleTarget. Both methods collect each item's locale in iteration order, so the
 * order of the input list becomes the order of the LocaleList.
 */
package locale;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

import collections.Iterables;

import intl.LocaleItem;
import intl.LocaleItemList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

import paint.LocaleTarget;

public final class LocaleHelper {
    public static final LocaleHelper INSTANCE = new LocaleHelper();

    public final Object toLocaleSpan(LocaleItemList localeItemList) {
        // The starting capacity comes from Iterables.sizeOrDefault with 10 as the default; it
        // affects only allocation, not the contents.
        Collection locales = new ArrayList(Iterables.sizeOrDefault(localeItemList, 10));
        Iterator it = localeItemList.iterator();
        while (it.hasNext()) {
            locales.add(((LocaleItem) it.next()).locale);
        }
        return new LocaleSpan(new LocaleList((Locale[]) locales.toArray(new Locale[0])));
    }

    public final void applyLocales(LocaleTarget target, LocaleItemList localeItemList) {
        Collection locales = new ArrayList(Iterables.sizeOrDefault(localeItemList, 10));
        Iterator it = localeItemList.iterator();
        while (it.hasNext()) {
            locales.add(((LocaleItem) it.next()).locale);
        }
        target.setTextLocales(new LocaleList((Locale[]) locales.toArray(new Locale[0])));
    }
}
