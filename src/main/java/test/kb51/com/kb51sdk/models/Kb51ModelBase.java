/*
 * Base for models filled from a ConfigReader. Subclasses implement bind, and an optional
 * propertyChanged callback receives property names through notifyPropertyChanged, which does
 * nothing while no callback is set.
 */
package test.kb51.com.kb51sdk.models;

import test.kb51.com.kb51sdk.util.common.SingleCallback;
import test.kb51.com.kb51sdk.util.snacks.ConfigReader;

public abstract class Kb51ModelBase {
    public abstract void bind(ConfigReader reader);
    public void notifyPropertyChanged(String propertyName){
        if(propertyChanged!=null){
            propertyChanged.run(propertyName);
        }
    }
    public SingleCallback<String> propertyChanged;
}
