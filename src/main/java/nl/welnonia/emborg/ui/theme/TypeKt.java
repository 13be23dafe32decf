package nl.welnonia.emborg.ui.theme;

import e2.j0_2;

import h0.d9;

import j2.k_2;
import j2.m_2;
import j2.p_2;

import l0.e0;

public final class TypeKt {
    private static final d9 OrgTypography;

    static {
        // Medium text is 14 with a 22 line height, and large is 15 with 24. Small is 11 and sets
        // no line height.
        long mediumSize = e0.F(14);
        long mediumLineHeight = e0.F(22);
        Object defaultStyle = j0_2.d;
        m_2 mainFamily = p_2.c;
        j0_2 mediumStyle = new j0_2(0L, mediumSize, null, mainFamily, 0L, 0, mediumLineHeight, 16646109);
        long largeSize = e0.F(15);
        long largeLineHeight = e0.F(24);
        j0_2 largeStyle = new j0_2(0L, largeSize, null, mainFamily, 0L, 0, largeLineHeight, 16646109);
        long smallSize = e0.F(11);
        k_2 smallWeight = k_2.g;
        m_2 smallFamily = p_2.b;
        // Large and medium share mainFamily. Only the small style sets its own family and weight.
        OrgTypography = new d9(largeStyle, mediumStyle, new j0_2(0L, smallSize, smallWeight, smallFamily, 0L, 0, 0L, 16777177), 14847);
    }

    public static final d9 getOrgTypography() {
        return OrgTypography;
    }
}
