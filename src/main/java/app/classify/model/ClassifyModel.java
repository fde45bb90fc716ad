package app.classify.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * The labels of one classify rule (source, date or size) and the positions selected among them.
 */
public class ClassifyModel {
    private final List<String> srcLabelList = new ArrayList<>();
    private final LinkedList<Integer> selectedPosition = new LinkedList<>();

    public ClassifyModel() {
    }

    public ClassifyModel(List list) {
        if (list != null) {
            for (Object label : list) {
                srcLabelList.add(String.valueOf(label));
            }
        }
    }

    public List<String> getSrcLabelList() {
        return srcLabelList;
    }

    public LinkedList getSelectedPosition() {
        return selectedPosition;
    }

    public boolean hasSelection() {
        return !selectedPosition.isEmpty();
    }

    /**
     * The label at the first selected position, or "" when nothing valid is selected.
     */
    public String getFirstSelectedLabel() {
        if (selectedPosition.isEmpty()) {
            return "";
        }
        int position = selectedPosition.getFirst();
        return position >= 0 && position < srcLabelList.size() ? srcLabelList.get(position) : "";
    }

    /**
     * The labels at the selected positions.
     */
    public List<String> getSelectedLabels() {
        List<String> labels = new ArrayList<>();
        for (Integer position : selectedPosition) {
            if (position != null && position >= 0 && position < srcLabelList.size()) {
                labels.add(srcLabelList.get(position));
            }
        }
        return labels;
    }

    /**
     * Takes new labels; the selection keeps the label it pointed at, else falls back to the first.
     */
    public void updateLabels(Collection labels) {
        String selected = getFirstSelectedLabel();
        srcLabelList.clear();
        for (Object label : labels) {
            srcLabelList.add(String.valueOf(label));
        }
        selectedPosition.clear();
        int position = srcLabelList.indexOf(selected);
        selectedPosition.addLast(Math.max(position, 0));
    }
}
