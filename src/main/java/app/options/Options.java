package app.options;

import com.fasterxml.jackson.core.JsonFactory;

import com.fasterxml.jackson.databind.ObjectMapper;

import com.fasterxml.jackson.databind.cfg.MapperBuilder;

public class Options extends ObjectMapper {
    public Options() {
        // The superclass receives a new JsonFactory with no codec, followed by two nulls.
        super(new JsonFactory(), null, null);
    }

    public static class Builder extends MapperBuilder<Options, Builder> {
        public Builder(Options options) {
            super(options);
        }
    }
}
