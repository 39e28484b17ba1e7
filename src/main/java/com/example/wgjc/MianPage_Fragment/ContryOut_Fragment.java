package com.example.wgjc.MianPage_Fragment;

/**
 * 国外城市（MainActivity.cityXhJsonArr 中 out 为 1 的城市）
 */
public class ContryOut_Fragment extends ContryIn_Fragment {
    public ContryOut_Fragment() {
        m_iOut = 1;
    }
}
