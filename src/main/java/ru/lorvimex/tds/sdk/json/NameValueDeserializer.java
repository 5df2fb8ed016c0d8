/*
 * Reads the current value from the parser and, when it passes the c() check, walks its entries,
 * making a NameValuePair from each key and its converted value.
 */
package ru.lorvimex.tds.sdk.json;

import H4.j_2;
import H4.u_2;

import P4.h_2;
import P4.l_2;
import P4.n_2;

import d5.r_2;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import ru.lorvimex.tds.sdk.model.NameValuePair;

public class NameValueDeserializer extends l_2<NameValuePair> {
    @Override
    public NameValuePair deserialize(j_2 jp, h_2 ctxt)
        throws IOException {
        u_2 propObject = jp.E1();
        NameValuePair nameValuePair = null;
        if (propObject.c()) {
            r_2 propList = (r_2) propObject;
            Iterator<Map.Entry<String, n_2>> it = propList.x();
            // Each entry replaces the previous pair, so only the last entry survives; no entries,
            // or a failed check, returns null.
            while (it.hasNext()) {
                Map.Entry<String, n_2> next = it.next();
                nameValuePair = new NameValuePair(next.getKey(), next.getValue().l());
            }
        }

        return nameValuePair;
    }
}
