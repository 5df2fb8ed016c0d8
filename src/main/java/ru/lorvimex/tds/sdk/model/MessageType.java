/*
 * Message kinds, each printed through toString as its short name, so CREQ gives "CReq" and ERROR
 * gives "Erro".
 */
package ru.lorvimex.tds.sdk.model;

import G4.H_2;

public enum MessageType {
    CREQ("CReq"), CRES("CRes"), AREQ("AReq"), ARES("ARes"), ERROR("Erro");

    public final String strValue;

    MessageType(String value) {
        strValue = value;
    }

    @Override
    @H_2
    public String toString() {
        return strValue;
    }
}
