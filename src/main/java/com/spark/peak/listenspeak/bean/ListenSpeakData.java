package com.spark.peak.listenspeak.bean;

import java.util.List;

/**
 * The listen-and-speak screen's data for one region: special types and simulated papers.
 */
public class ListenSpeakData {
    public List<SpecialBean> specials;
    public List<FangzhenBean> fangzhens;
}
