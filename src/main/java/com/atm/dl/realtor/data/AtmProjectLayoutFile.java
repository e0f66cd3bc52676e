/*
 * Groups two AtmProjectLayoutFileData values, layout and sample, for one layout. Either may be
 * null, and both travel with the object when it is serialized.
 */
package com.atm.dl.realtor.data;

import java.io.Serializable;

public class AtmProjectLayoutFile implements Serializable{
    private AtmProjectLayoutFileData layout;

    public AtmProjectLayoutFileData getLayout() {
        return layout;
    }

    public void setLayout(AtmProjectLayoutFileData layout) {
        this.layout = layout;
    }

    private AtmProjectLayoutFileData sample;

    public AtmProjectLayoutFileData getSample() {
        return sample;
    }

    public void setSample(AtmProjectLayoutFileData sample) {
        this.sample = sample;
    }
}
