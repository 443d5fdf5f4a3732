// Stand-in for the resource class com.mypopsy.floatingsearchview.R of FloatingSearchView (com.mypopsy:floatingsearchview, which no registry serves).
package com.mypopsy.floatingsearchview;

/** The id that the FloatingSearchView stand-in gives its suggestions list. */
public final class R {
    public static final class id {
        public static int fsv_suggestions_list = 0x7f0b1000;
    }
}
