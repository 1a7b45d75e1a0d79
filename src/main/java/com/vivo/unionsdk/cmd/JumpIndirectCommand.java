package com.vivo.unionsdk.cmd;

import com.vivo.unionsdk.open.VivoConstants;

/** Asks the client app to open one of its pages. */
public class JumpIndirectCommand extends BaseCommand {

    public JumpIndirectCommand() {
        super(20010);
    }

    public void setParams(VivoConstants.JumpType type) {
        put("jumpType", type.name());
    }
}
