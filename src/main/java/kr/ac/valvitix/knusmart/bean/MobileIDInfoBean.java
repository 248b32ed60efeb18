/*
 * Carries the mobile ID card fields as public strings, all null until set, and is Serializable so
 * it can be passed in an Intent or Bundle.
 */
package kr.ac.valvitix.knusmart.bean;

import java.io.Serializable;

public class MobileIDInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;
    public String m_LibID = null;
    public String m_Regno = null;
    public String m_Sosok = null;
    public String m_Depart= null;
    public String m_Name = null;
    public String m_Sno = null;
    public String m_State = null;
    public String m_mid_title = null;
    public String m_mid_type = null;
    public String m_Photo = null;

}
