/*
 * Immutable options for CityPickerView, created only through Builder: the dialog title and whether
 * a district wheel appears.
 */
package com.garratra.auction.tool.view.citypicker.citywheel;

public class CityConfig {

    public enum WheelType {
        /**
         * Province and city only; the picker then reports an empty district.
         */
        PRO_CITY,
        PRO_CITY_DIS
    }

    private final String title;
    private final WheelType wheelType;

    private CityConfig(Builder builder) {
        title = builder.title;
        wheelType = builder.wheelType;
    }

    public String getTitle() {
        return title;
    }

    public WheelType getWheelType() {
        return wheelType;
    }

    public static class Builder {
        private String title = "";
        /**
         * Defaults are an empty title and all three wheels, which CityPickerView also uses until
         * setConfig is called.
         */
        private WheelType wheelType = WheelType.PRO_CITY_DIS;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            this.wheelType = wheelType;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
