// Calls callback(element) on every element under root.
window.dpsWalkDomElements = function walk(root, callback) {
    for (var element = root.firstElementChild; element; element = element.nextElementSibling) {
        callback(element);
        walk(element, callback);
    }
};
