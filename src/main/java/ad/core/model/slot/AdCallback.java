package ad.core.model.slot;

// A caller's callback for a template slot (TemplateAdLoader.bindCallback takes it and keeps none).
public interface AdCallback {
}
