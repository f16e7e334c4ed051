package app.options;

import d2.e_2;

import l2.s_2;

import n2.i_2;

public class Options extends s_2 {
    public Options() {
        // The superclass receives a new e_2 built from null, followed by two nulls.
        super(new e_2(null), null, null);
    }

    public static class Builder extends i_2<Options, Builder> {
        public Builder(Options options) {
            super(options);
        }
    }
}
