/*
 * Public mutable record holding cityName, the count iNum, and a colorFlg list that starts empty.
 */
package com.example.wgjc.MianPage_Fragment;

import java.util.ArrayList;
import java.util.List;

public class SchemeStru {
        public String cityName;
        public int iNum;
        public List<String> colorFlg = new ArrayList<>();
}
