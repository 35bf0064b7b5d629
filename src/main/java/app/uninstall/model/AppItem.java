package app.uninstall.model;

import core.data.entity.BlockList;

public class AppItem extends AppItemBase {
    
    public String label;
    public int position;

    public String packageName;

    public AppItem(BlockList blockList, int i) {
        super(blockList);
        // Only the position is set here; label and packageName stay null until assigned.
        this.position = i;
    }
}
