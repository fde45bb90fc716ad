/*
 * Keeps one filter model per ClassifyRule, plus a map of DateGroup values for each source label,
 * and builds the map to display from them. updateFromTypeMap replaces the per-source maps and
 * refreshes the FromType labels. getShowMap then takes the map for the first selected FromType
 * label and narrows it by the InDate and Size models when they have a selection. applyFilter
 * removes a value from the shown map and from every stored source map.
 */
package app.classify;

import com.obterio.app.recoverymodule.CollectionUtils;
import com.obterio.app.recoverymodule.classify.ClassifyRule;
import com.obterio.app.recoverymodule.util.CommonStrings;
import com.obterio.app.recoverymodule.util.SubValueMapUtil;

import app.classify.model.ClassifyModel;
import app.classify.model.ModelFilter;
import app.scan.DateGroup;
import app.scan.ScanFileValue;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ClassifyManager {
	private final Map<ClassifyRule, ClassifyModel> modelMap = new ConcurrentHashMap<>();
	private final Map<String, Map<String, DateGroup>> classifyFromTypeMap = new ConcurrentHashMap<>();
	/**
	 * Replaced by getShowMap and updateFromTypeMap, and edited in place by applyFilter.
	 */
	private Map<String, DateGroup> showMap;
	/**
	 * Only passed to the size filter.
	 */
	private final int type;
	
	public ClassifyManager(int Type){
		type = Type;
		// Makes sure the FromType model has at least the all-label and position 0 selected.
		ensureDefaults(getOrCreateModel(ClassifyRule.FromType));
	}

	public void setRuleList(ClassifyRule rule,final List list){
		// Replaces any existing model for this rule, together with its selection.
		modelMap.put(rule, new ClassifyModel(list));
	}
	
	public void clearAll(){
		modelMap.clear();
		classifyFromTypeMap.clear();
	}

	public void applyFilter(ScanFileValue value){
		CollectionUtils.removeSubValue(showMap, value);
		for(Map<String, DateGroup> map : classifyFromTypeMap.values()){
			CollectionUtils.removeSubValue(map, value);
		}
	}
	
	public final Map getClassifyMap(String classifyStr) {
		Map<String, DateGroup> map = classifyFromTypeMap.get(classifyStr);
		// An unknown label gives an empty map rather than null.
		if (map == null)
			return new ConcurrentHashMap<String, DateGroup>();
		return SubValueMapUtil.copyWithSubValues(map);
	}
	
	public final ClassifyModel getOrCreateModel(ClassifyRule rule) {
		ClassifyModel model = modelMap.get(rule);
		if (model == null) {
			model = new ClassifyModel();
			modelMap.put(rule, model);
		}
		return model;
	}
	
	public LinkedList getSelectedPositions(ClassifyRule classifyRule) {
		return getOrCreateModel(classifyRule).getSelectedPosition();
	}
	
	public List getSrcLabels(ClassifyRule classifyRule) {
		return getOrCreateModel(classifyRule).getSrcLabelList();
	}
	
	public Map<String, DateGroup> getShowMap() {
		ClassifyModel model = getOrCreateModel(ClassifyRule.FromType);
		// Guards against labels or selections cleared since construction, so a first selected
		// label is always available.
		ensureDefaults(model);
		
		showMap = getClassifyMap(model.getFirstSelectedLabel());
		
		model = getOrCreateModel(ClassifyRule.InDate);
		if (model.hasSelection()) {
			ModelFilter.filterByDate(showMap, model);
		}
		
		model = getOrCreateModel(ClassifyRule.Size);
		if (model.hasSelection()) {
			ModelFilter.filterBySize(showMap, model,type);
		}
		
		return showMap;
	}
	
	public final void ensureDefaults(ClassifyModel model) {
		List<String> labels = model.getSrcLabelList();
		// An empty label list gets the all-label, and an empty selection gets position 0, which
		// points at that label.
		if (labels.size() == 0) {
			labels.add(CommonStrings.mAllStringRes);
		}
		
		LinkedList selected = model.getSelectedPosition();
		if (selected.size() == 0) {
			selected.addLast(0);
		}
	}

	public void updateFromTypeMap(final Map fromTypeMap) {
		// Null or empty input leaves the current source maps and labels as they are.
		if (fromTypeMap == null || fromTypeMap.size() == 0) {
			return;
		}
		classifyFromTypeMap.clear();
		
		Iterator iterator = fromTypeMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
			Map typeMap = SubValueMapUtil.copyWithSubValues((Map) entry.getValue());
			// A source whose copied map is empty is skipped, but its key still reaches
			// updateLabels below.
			if (typeMap.size() == 0) {
				continue;
			}
			classifyFromTypeMap.put((String) entry.getKey(), typeMap);
		}
		ClassifyModel model = getOrCreateModel(ClassifyRule.FromType);
		model.updateLabels(fromTypeMap.keySet());
		// After an update, the shown map resets to the all-label's map.
		showMap = getClassifyMap(CommonStrings.mAllStringRes);
	}
}
