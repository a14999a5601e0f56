/*
 * Flat container of cellular readings for one moment. The 2G, 3G, 4G and 5G values are grouped by
 * the twog, threeg, fourg and fiveg name prefixes, alongside carrier, SIM and network identifiers.
 * Every field is public and there are no methods, so code writes and reads the fields directly.
 * Any field left unassigned keeps 0 or null, which can look like a real reading.
 */
package cn.obvetro.speedtest_tv.bean;

public class PhoneSimListenerInfoBean {
    public int network;
    public String carrierName;
    public int fourgRsrp;
    public int fourgRsrq;
    public int fourgCqi;
    public int fourgDbm;
    public int fourgLevel;
    public int fourgAsuLevel;
    public int fourgRssnr;
    public int fourgRssi;
    public int fourgCi;
    public int fourgPci;
    public int fourgTac;
    public int fourgEarfcn;
    public String fourgBandModel;
    public String fourgBandwidth;
    public int fourgBand;
    public int fourgTimingAdvance;

    public int threegRscp;
    public int threegDbm;
    public int threegLevel;
    public int threegAsuLevel;
    public int threegCid;
    public int threegLac;
    public int threegCpid;
    public int threegUarfcn;
    public int threegEcno;
    public int threegPsc;

    public int twogAsuLevel;
    public int twogTimingAdvance;
    public int twogCdmaDbm;
    public int twogCdmaEcio;
    public int twogCdmaLevel;
    public int twogDbm;
    public int twogEvdoDbm;
    public int twogEvdoLevel;
    public int twogEvdoEcio;
    public int twogEvdoSnr;
    public int twogLac;
    public int twogCid;
    public int twogLevel;
    public int twogRssi;
    public int twogSid;
    public int twogBsid;
    public int twogBsic;
    public int twogArfcn;
    public int twogNid;
    /**
     * Latitude and longitude are stored as int, so the writer decides how they are scaled into
     * whole numbers.
     */
    public int twogStationLatitude;
    public int twogStationLongitude;


    public int isDataServiceUsed;//是否处于活跃状态
    /**
     * Cell ids here are strings, while fivegNci below is a long.
     */
    public String fourgEci;//4G基站id
    public String fivegEci;//5G基站id
    public int fivegPci;
    public String mnc;
    public String mcc;
    public String imsi;
    public String createTime;
    public String netSys;
    public int isUsingCarrierAggregation;//判断4G信号是否支持载波聚合
    public String nrType;//5G相关网络链接状态信息 NotRestricted - 正常链接；Connected - 当前链接；NotAvailable - 不可用链接；
    /**
     * A 5G NR cell identity is 36 bits wide and does not fit in an int, so this field has to stay
     * long.
     */
    public long fivegNci;//5G网络基站的唯一识别标识，由gNB标识和小区ID组成
    public int fivegDbm;//5G信号强度
    public int fivegLevel;
    public int fivegBand;//通信频段，有kHz为单位
    public String fivegBandModel;//5G信号频段 Sub6（FR1）和毫米波（FR2）
    public int fivegCsiRsrp;//5G CSI-RSRP强度
    public int fivegCsiRsrq;//5G CSI-RSRQ质量 （dB）
    public int fivegCsiSinr;//5G CSI-SINR质量  （dB）
    public int fivegSsRsrp;//5G SS-RSRP强度 （dBm）
    public int fivegSsRsrq;//5G SS-RSRQ质量 （dB）
    public int fivegSsSinr;//5G SS-SINR 质量 （dB）
    public int fivegAsuLevel;//ASU水平
    public int fivegNrarfcn;//整数-频点
    public int fivegTac;//追踪区域码
    public String simCountryCode;//手机SIM卡iso国家编码

}
