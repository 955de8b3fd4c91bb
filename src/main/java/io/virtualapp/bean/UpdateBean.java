/*
 * The whole answer of the update call. Gson fills the ads, gds and swt lists and the contract and
 * vip objects from one JSON object, and any part missing from the answer stays null.
 * VActivity.updataVip reads only vip and replaces the stored Vip row with it.
 */
package io.virtualapp.bean;

import java.util.List;
import org.litepal.crud.DataSupport;

public class UpdateBean extends DataSupport {
    private List<Ads> ads;
    private List<Gds> gds;
    private List<Swt> swt;
    private Contract contract;
    private Vip vip;

    public List<Ads> getAds() {
        return ads;
    }

    public void setAds(List<Ads> ads) {
        this.ads = ads;
    }

    public List<Gds> getGds() {
        return gds;
    }

    public void setGds(List<Gds> gds) {
        this.gds = gds;
    }

    public List<Swt> getSwt() {
        return swt;
    }

    public void setSwt(List<Swt> swt) {
        this.swt = swt;
    }

    public Contract getContract() {
        return contract;
    }

    public void setContract(Contract contract) {
        this.contract = contract;
    }

    public Vip getVip() {
        return vip;
    }

    public void setVip(Vip vip) {
        this.vip = vip;
    }
}
