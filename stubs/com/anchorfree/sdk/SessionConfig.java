// Stand-in for the VPN SDK (see README): the settings of a VPN session; only the country is used here.
package com.anchorfree.sdk;

import e.a.m.ia.a.c_2;

import java.util.List;

public class SessionConfig {
    public String country;

    public static class b_2 {
        private final SessionConfig config = new SessionConfig();

        public b_2 E(String reason) {
            return this;
        }

        public b_2 H(List<String> transports) {
            return this;
        }

        public b_2 I(String country) {
            config.country = country;
            return this;
        }

        public b_2 G(String transport) {
            return this;
        }

        public b_2 p(c_2 rule) {
            return this;
        }

        public SessionConfig s() {
            return config;
        }
    }
}
